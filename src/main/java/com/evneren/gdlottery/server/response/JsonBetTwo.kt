/*
 * RootResponse wrapping a BetTwoCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonBetTwo(
    @SerializedName("data")
    val data: BetTwoCover?,
) : RootResponse()
