/*
 * RootResponse wrapping a BetOneMasterDataCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonBetOneMasterData(
    @SerializedName("data")
    val data: BetOneMasterDataCover?,
) : RootResponse()
