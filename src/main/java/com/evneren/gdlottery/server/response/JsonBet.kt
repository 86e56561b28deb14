/*
 * RootResponse whose data field holds one BetCover, or null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonBet(
    @SerializedName("data")
    val data: BetCover?,
) : RootResponse()
