/*
 * Pairs the random_number and hot_purchase values as Num; either one may be null.
 */
package com.evneren.gdlottery.server.response

import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName

data class RandomHotNumber(
    @SerializedName("random_number")
    val randomNumber: Num?,
    @SerializedName("hot_purchase")
    val hotPurchase: Num?,
)
