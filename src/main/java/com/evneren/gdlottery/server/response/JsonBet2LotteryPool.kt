/*
 * RootResponse whose data lists lottery pools with the has3pm_pool flag.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonBet2LotteryPool(
    @SerializedName("data")
    val data: LotteryPoolCover?,
) : RootResponse()
