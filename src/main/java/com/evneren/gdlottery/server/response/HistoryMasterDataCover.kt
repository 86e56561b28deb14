/*
 * One id and name pair from the history master data list.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class HistoryMasterDataCover(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
)
