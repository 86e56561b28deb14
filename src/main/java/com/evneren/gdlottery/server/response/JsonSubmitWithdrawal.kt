/*
 * Withdrawal response; data uses the same WalletBalanceCover as JsonWalletBalance.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonSubmitWithdrawal(
    @SerializedName("data")
    val data: WalletBalanceCover?,
) : RootResponse()
