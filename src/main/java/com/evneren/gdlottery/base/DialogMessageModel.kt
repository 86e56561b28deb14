package com.evneren.gdlottery.base

import androidx.annotation.StringRes

/** A dialog message given as a string resource and the arguments it is formatted with. */
class DialogMessageModel(
    @StringRes val messageId: Int,
    vararg val formatArgs: Any,
)
