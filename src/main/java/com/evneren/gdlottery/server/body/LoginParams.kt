/*
 * Login request body with email, password and fcm_token; every field defaults to null, so an empty
 * instance can be filled in later.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class LoginParams(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("fcm_token")
    var fcmToken: String? = null,
)
