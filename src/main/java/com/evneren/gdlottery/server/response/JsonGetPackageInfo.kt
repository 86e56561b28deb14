/*
 * RootResponse whose data holds the package rank_list, or null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonGetPackageInfo(
    @SerializedName("data")
    val data: GetPackageInfoCover?,
) : RootResponse()
