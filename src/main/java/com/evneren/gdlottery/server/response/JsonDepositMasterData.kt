/*
 * RootResponse wrapping the bank, gateway and product lists for deposits.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonDepositMasterData(
    @SerializedName("data")
    val data: DepositMasterDataCover?,
) : RootResponse()
