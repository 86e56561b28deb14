/*
 * Holds a promotion image's address from the image_url key; it may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class PromotionImage(
    @SerializedName("image_url")
    val imageUrl: String?,
)
