/*
 * One page of HistoryData rows plus last_page, the number of the final page.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class HistoryPage(
    @SerializedName("data")
    val data: ArrayList<HistoryData>?,
    @SerializedName("last_page")
    val lastPage: Int?,
)
