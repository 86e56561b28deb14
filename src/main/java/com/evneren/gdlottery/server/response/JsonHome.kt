/*
 * RootResponse whose data holds banners, announcements and the transfer toggle.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonHome(
    @SerializedName("data")
    val data: HomeDataCover?,
) : RootResponse()
