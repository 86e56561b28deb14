/*
 * RootResponse carrying blog categories and articles under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonAllBlog(
    @SerializedName("data")
    val data: AllBlogCover?,
) : RootResponse()
