/*
 * Registration request body: name, mobile with its mobile_code, password with its confirmation,
 * otp, ref_code, fcm_token and signature.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

/**
 * All nine fields default to null, so Kotlin also generates a no-argument constructor, which Gson
 * can call when it builds an instance.
 */
data class RegisterParams(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("mobile_code")
    var mobileCode: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("confirm_password")
    var confirmPassword: String? = null,
    @SerializedName("otp")
    var otp: String? = null,
    @SerializedName("ref_code")
    var refCode: String? = null,
    @SerializedName("fcm_token")
    var fcmToken: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
