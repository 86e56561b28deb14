package com.evneren.gdlottery.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A provider's pool as listed in the provider picker: its logo and draw time (epoch seconds). */
@Parcelize
class PoolProviderModel(
    val imageUrl: String?,
    val drawTime: Long?,
) : Parcelable
