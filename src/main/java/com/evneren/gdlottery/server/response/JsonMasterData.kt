/*
 * RootResponse wrapping currencies, languages, OTP options and login switches.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonMasterData(
    @SerializedName("data")
    val data: MasterDataCover?,
) : RootResponse()
