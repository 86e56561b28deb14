/*
 * RootResponse wrapping contact entries and page URLs under data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonCmsData(
    @SerializedName("data")
    val data: CmsDataCover?,
) : RootResponse()
