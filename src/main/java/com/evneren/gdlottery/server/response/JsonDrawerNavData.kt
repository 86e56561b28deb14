/*
 * RootResponse wrapping the drawer navigation lists under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonDrawerNavData(
    @SerializedName("data")
    val data: DrawerNavDataCover?,
) : RootResponse()
