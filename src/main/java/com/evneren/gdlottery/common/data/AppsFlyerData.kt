/*
 * Parcelable holder for an event name and its parameters, with the map stored as a raw value.
 */
package com.evneren.gdlottery.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AppsFlyerData(
    val eventName: String?,
    val eventParameter: @RawValue Map<String, Any>?
) : Parcelable
