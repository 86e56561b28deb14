/*
 * Request body pairing a user_id with a custom_name, with a signature field sent alongside them.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class ReferralCustomNameParam(
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("custom_name")
    var customName: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
