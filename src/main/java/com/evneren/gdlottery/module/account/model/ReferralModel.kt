/*
 * Parcelable holder pairing a tab's type and name with its Fragment; every field defaults to null.
 */
package com.evneren.gdlottery.module.account.model

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class ReferralModel(
    val tabType: String? = null,
    val tabName: String? = null,
    val fragment: @RawValue Fragment? = null,
) : Parcelable
