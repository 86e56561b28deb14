/*
 * Request body pairing a mobile number with the password to set for it.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class ResetPasswordParams(
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("password")
    var password: String? = null,
)
