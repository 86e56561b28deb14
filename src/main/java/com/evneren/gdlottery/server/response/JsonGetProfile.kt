/*
 * RootResponse wrapping the user, banks and bank limit under data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonGetProfile(
    @SerializedName("data")
    val data: GetProfileCover?,
) : RootResponse()
