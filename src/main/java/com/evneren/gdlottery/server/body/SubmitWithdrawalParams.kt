/*
 * Withdrawal request body: the chosen bank_id, a pin and a signature, all sent as strings.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class SubmitWithdrawalParams(
    @SerializedName("bank_id")
    var bankId: String? = null,
    @SerializedName("pin")
    var pin: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
