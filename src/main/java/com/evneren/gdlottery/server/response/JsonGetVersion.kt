/*
 * RootResponse whose data holds the app version and download links.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonGetVersion(
    @SerializedName("data")
    val data: AppVersionCover?,
) : RootResponse()
