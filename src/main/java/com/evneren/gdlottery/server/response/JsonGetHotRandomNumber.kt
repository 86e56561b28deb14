/*
 * RootResponse whose data holds the titled hot random number list.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonGetHotRandomNumber(
    @SerializedName("data")
    val data: HotRandomNumberCover?,
) : RootResponse()
