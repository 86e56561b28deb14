/*
 * Master data: currency, language and verify_otp lists plus flags for Google login, Google
 * register and regular register.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

/**
 * Each flag is a nullable Boolean, so a missing key reads as null, not false.
 */
data class MasterDataCover(
    @SerializedName("currency_list")
    val currencyList: ArrayList<Currency>?,
    @SerializedName("language")
    val language: ArrayList<Language>?,
    @SerializedName("verify_otp")
    val verifyOtp: ArrayList<VerifyOtp>?,
    @SerializedName("allow_google_login")
    val allowGoogleLogin: Boolean?,
    @SerializedName("allow_google_register")
    val allowGoogleRegister: Boolean?,
    @SerializedName("regular_register")
    val regularRegister: Boolean?,
)
