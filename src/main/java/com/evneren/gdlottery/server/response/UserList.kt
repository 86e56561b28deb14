/*
 * Despite its name, each instance is one entry of ReferralUserList's user list. It holds the user
 * id, the turnover username, the last deposit date and the total turnover, all as strings.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserList(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("total_turnover_username")
    val totalTurnoverUsername: String?,
    @SerializedName("last_deposit_date")
    val lastDepositDate: String?,
    @SerializedName("total_turnover")
    val totalTurnover: String?,
) : Parcelable
