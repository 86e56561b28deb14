/*
 * Blog payload: an optional category list plus an article list declared non-null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class AllBlogCover(
    @SerializedName("categories")
    val categories: ArrayList<Category>?,
    @SerializedName("articles")
    val articles: ArrayList<Article>,
)
