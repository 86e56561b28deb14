/*
 * Pool list plus has3pm_pool, one flag for the whole list beside each pool's own has3pm.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class LotteryPoolCover(
    @SerializedName("has3pm_pool")
    val has3pmPool: Boolean?,
    @SerializedName("lottery_pool_list")
    val lotteryPoolList: ArrayList<LotteryPool>?,
)
