/*
 * Request body for registering through a social account, sending id, email, name, platform, token
 * and signature, each under its own JSON key.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class RegisterSocialParams(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
