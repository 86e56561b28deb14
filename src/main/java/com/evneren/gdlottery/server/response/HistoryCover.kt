/*
 * Wraps one HistoryPage under the key history inside the payload.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class HistoryCover(
    @SerializedName("history")
    val history: HistoryPage?,
)
