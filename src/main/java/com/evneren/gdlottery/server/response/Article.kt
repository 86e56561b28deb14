/*
 * One blog article with a title, a Banner image, its Category list and content; Parcelable because
 * Banner and Category are too.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Article(
    @SerializedName("title")
    val title: String?,
    @SerializedName("banner")
    val banner: Banner?,
    @SerializedName("category")
    val category: ArrayList<Category>?,
    @SerializedName("content")
    val content: String?,
) : Parcelable
