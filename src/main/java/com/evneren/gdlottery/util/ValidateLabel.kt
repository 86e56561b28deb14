package com.evneren.gdlottery.util

import androidx.annotation.ColorRes

/** What an input shows for a [ValidateModel]: whether it is in error, the text and its colour. */
class ValidateLabel(
    val isError: Boolean?,
    val labelStringValue: String?,
    @ColorRes private val colorRes: Int?,
) {
    @ColorRes
    fun getColor(): Int? = colorRes

    fun isInvalid(): Boolean = isError == true
}
