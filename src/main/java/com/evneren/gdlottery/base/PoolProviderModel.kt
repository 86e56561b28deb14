package com.evneren.gdlottery.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A provider's pool as listed in the provider picker: its logo, draw time (epoch seconds) and lottery code. */
@Parcelize
class PoolProviderModel(
    val imageUrl: String?,
    val drawTime: Long?,
    val lotteryCode: String? = null,
) : Parcelable
