/*
 * Request body that sends just an fcm_token value.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class UpdateFcmParams(
    @SerializedName("fcm_token")
    var fcmToken: String? = null,
)
