/*
 * A title with its list of RandomHotNumber entries, either of which may be missing.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class HotRandomNumberCover(
    @SerializedName("title")
    val title: String?,
    @SerializedName("random_hot_number_list")
    val randomHotNumberList: ArrayList<RandomHotNumber>?,
)
