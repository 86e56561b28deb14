/*
 * RootResponse wrapping a RegisterSendOtpCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonRegisterSendOtp(
    @SerializedName("data")
    val data: RegisterSendOtpCover?,
) : RootResponse()
