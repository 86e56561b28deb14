/*
 * RootResponse whose data holds the payment gateway deposit result.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonAddPaymentGatewayDeposit(
    @SerializedName("data")
    val data: PaymentGatewayDepositCover?,
) : RootResponse()
