/*
 * RootResponse whose data holds the paged commission records.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonBonusCommission(
    @SerializedName("data")
    val data: BonusCommissionCover?,
) : RootResponse()
