package com.evneren.gdlottery.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the Bet Two list: its position and what was typed on it ("D" and "#" head rows 0
 * and 1 by default).
 */
@Parcelize
data class BetTwoModel(
    val index: Int?,
    val text: String?,
) : Parcelable
