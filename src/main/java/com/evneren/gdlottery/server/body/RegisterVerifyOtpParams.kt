/*
 * Request body that sends a mobile number together with a device_info string.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class RegisterVerifyOtpParams(
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("device_info")
    var deviceInfo: String? = null,
)
