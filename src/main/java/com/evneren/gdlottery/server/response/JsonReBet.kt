/*
 * RootResponse wrapping a ReBetCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonReBet(
    @SerializedName("data")
    val data: ReBetCover?,
) : RootResponse()
