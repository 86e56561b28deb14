/*
 * One promotion: its image object and its content string, both nullable, read from JSON.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class PromotionCover(
    @SerializedName("image")
    val image: PromotionImage?,
    @SerializedName("content")
    val content: String?,
)
