package com.evneren.gdlottery.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How many rows the Bet Two list has and which one is selected (-1 for none). */
@Parcelize
data class BetTwoSelectedIndexModel(
    val size: Int?,
    val selectedIndex: Int?,
) : Parcelable
