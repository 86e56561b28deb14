package com.evneren.gdlottery.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of a [SpinnerModel]: its text and an optional image, such as a country flag. */
@Parcelize
class SpinnerModelListData(
    val name: String?,
    val imageUrl: String? = null,
) : Parcelable
