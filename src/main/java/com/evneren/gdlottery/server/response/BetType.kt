/*
 * Parcelable holder of big and small strings plus a nested AData value.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetType(
    @SerializedName("big")
    val big: String?,
    @SerializedName("small")
    val small: String?,
    @SerializedName("a")
    val a: AData?,
) : Parcelable
