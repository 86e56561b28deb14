/*
 * Payload wrapper that holds the commission_records page, or null if the server omits it.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class BonusCommissionCover(
    @SerializedName("commission_records")
    val commissionRecords: CommissionRecords?,
)
