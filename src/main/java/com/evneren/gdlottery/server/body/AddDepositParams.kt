/*
 * Gson request body for a deposit: bank, payment gateway, product, amount, promo code, remark,
 * receipt and signature. All are nullable strings under snake_case keys, so the amount is sent as
 * text, and by default Gson omits any left null.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class AddDepositParams(
    @SerializedName("bank_id")
    var bankId: String? = null,
    @SerializedName("payment_gateway_id")
    var paymentGatewayId: String? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("promo_code")
    var promoCode: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("receipt")
    var receipt: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
