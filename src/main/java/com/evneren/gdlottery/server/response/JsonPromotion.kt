/*
 * RootResponse wrapping a PromotionListCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonPromotion(
    @SerializedName("data")
    val data: PromotionListCover?,
) : RootResponse()
