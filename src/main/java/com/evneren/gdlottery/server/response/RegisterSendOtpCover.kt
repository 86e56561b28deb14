/*
 * Holds the single verify_prefix string read from JSON, which may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class RegisterSendOtpCover(
    @SerializedName("verify_prefix")
    val verifyPrefix: String?,
)
