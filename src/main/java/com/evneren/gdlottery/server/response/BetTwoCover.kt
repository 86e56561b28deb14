/*
 * Models a bet response with an order id, a balance and a nested data object, filled by the Gson
 * key names.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoCover(
    @SerializedName("order_id")
    val orderId: Num?,
    @SerializedName("balance")
    val balance: Num?,
    @SerializedName("data")
    val data: BetTwoData?
): Parcelable
