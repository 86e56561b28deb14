package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

/**
 * A failed request: the server's error body (code, message and the messages per field), or a
 * failure found on the device (code 502 when the server can't be reached, with a string resource
 * id instead of a message).
 */
data class ErrorInfo(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val errorMessage: String? = null,
    @Transient
    val errorMessageId: Int? = null,
    @SerializedName("error")
    val error: ErrorFields? = null,
)
