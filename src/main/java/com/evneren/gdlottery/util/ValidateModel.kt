package com.evneren.gdlottery.util

import androidx.annotation.StringRes

/**
 * The result of checking one input. An invalid result carries its message, either as a string
 * resource or as text from the server.
 */
data class ValidateModel(
    val isValid: Boolean,
    val message: String? = null,
    @StringRes val messageId: Int? = null,
) {
    /** The server's text for an invalid result, when it came with one. */
    fun getErrorMessage(): String? = message
}
