/*
 * A wallet balance as a Num together with its currency string; either one may be null.
 */
package com.evneren.gdlottery.server.response

import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName

data class WalletBalanceCover(
    @SerializedName("balance")
    val balance: Num?,
    @SerializedName("currency")
    val currency: String?,
)
