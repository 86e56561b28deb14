/*
 * RootResponse whose data nests one HistoryPage under the key history.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonHistory(
    @SerializedName("data")
    val data: HistoryCover?,
) : RootResponse()
