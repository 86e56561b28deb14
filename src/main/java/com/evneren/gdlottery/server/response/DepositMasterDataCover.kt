/*
 * Deposit setup data: banks, payment gateways and products, each list null when the server omits
 * it.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class DepositMasterDataCover(
    @SerializedName("bank_list")
    val bankList: ArrayList<Bank>?,
    @SerializedName("payment_gateway_list")
    val paymentGatewayList: ArrayList<PaymentGateway>?,
    @SerializedName("product_list")
    val productList: ArrayList<Product>?,
)
