/*
 * Holds a single nullable url string read from the url key.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class PaymentGatewayDepositCover(
    @SerializedName("url")
    val url: String?,
)
