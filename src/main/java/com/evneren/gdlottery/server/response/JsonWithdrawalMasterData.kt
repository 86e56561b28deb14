/*
 * RootResponse wrapping a WithdrawalMasterDataCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonWithdrawalMasterData(
    @SerializedName("data")
    val data: WithdrawalMasterDataCover?,
) : RootResponse()
