/*
 * The result of an OTP check: a country_id string and the verify_otp flag, both nullable.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class VerifyOtp(
    @SerializedName("country_id")
    val countryId: String?,
    @SerializedName("verify_otp")
    val verifyOtp: Boolean?,
)
