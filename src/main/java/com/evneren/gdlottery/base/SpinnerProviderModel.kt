package com.evneren.gdlottery.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the provider picker lists: the pools of each provider. */
@Parcelize
class SpinnerProviderModel(
    val poolProviderList: ArrayList<PoolProviderModel>?,
) : Parcelable
