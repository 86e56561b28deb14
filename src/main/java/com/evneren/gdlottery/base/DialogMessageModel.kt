package com.evneren.gdlottery.base

import androidx.annotation.StringRes

/** A dialog message given as a string resource and the one argument it is formatted with. */
data class DialogMessageModel(
    @StringRes val messageId: Int,
    val formatArgs: Any?,
)
