/*
 * Wraps the list of promotions under the data key; the list may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class PromotionListCover(
    @SerializedName("data")
    val data: ArrayList<PromotionCover>?,
)
