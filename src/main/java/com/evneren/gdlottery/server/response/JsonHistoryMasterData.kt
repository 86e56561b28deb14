/*
 * Here data is a list of id and name pairs, not one object.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonHistoryMasterData(
    @SerializedName("data")
    val data: ArrayList<HistoryMasterDataCover>?,
) : RootResponse()
