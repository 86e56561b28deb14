/*
 * Parcelable record of nullable label, background and icon resource IDs plus a HomeEventKey, all
 * private to the class.
 */
package com.evneren.gdlottery.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.HomeEventKey

@Parcelize
data class HomeEventModel(
    private var labelId: Int?,

    private var backgroundDrawableId: Int?,

    private var iconDrawableId: Int?,

    private var key: HomeEventKey?,
) :
    Parcelable
