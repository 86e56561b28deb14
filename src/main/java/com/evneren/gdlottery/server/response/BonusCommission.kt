/*
 * One bonus or commission record with transaction type, created_at as a string, status and the
 * amount as Num; Parcelable for passing in a Bundle.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusCommission(
    @SerializedName("transaction_type")
    val transactionType: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("amount")
    val amount: Num?,
) : Parcelable
