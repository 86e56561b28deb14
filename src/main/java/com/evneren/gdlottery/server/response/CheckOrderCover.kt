/*
 * Order check result carrying a single double_amount number, possibly null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class CheckOrderCover(
    @SerializedName("double_amount")
    val doubleAmount: Double?,
)
