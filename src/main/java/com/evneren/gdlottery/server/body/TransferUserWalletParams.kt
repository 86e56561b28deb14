/*
 * Wallet transfer request body; amount travels as a string, alongside a reference and the
 * password.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class TransferUserWalletParams(
    @SerializedName("reference")
    var reference: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("password")
    var password: String? = null,
)
