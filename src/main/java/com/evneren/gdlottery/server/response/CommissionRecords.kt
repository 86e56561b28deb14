/*
 * One page of commissions; items in the list may be null, and last_page gives the number of the
 * final page.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class CommissionRecords(
    @SerializedName("bonus_commission_list")
    val bonusCommissionList: ArrayList<BonusCommission?>?,
    @SerializedName("last_page")
    val lastPage: Int?,
)
