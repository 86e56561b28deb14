/*
 * Withdrawal setup data: the balance as Num, the max_bank_limit count, the saved UserBank entries
 * and the BankOption choices. It is parcelable, and every field is nullable.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawalMasterDataCover(
    @SerializedName("balance")
    val balance: Num?,
    @SerializedName("max_bank_limit")
    val maxBankLimit: Int?,
    @SerializedName("banks")
    val banks: ArrayList<UserBank>?,
    @SerializedName("bank_options")
    val bankOptions: ArrayList<BankOption>?,
) : Parcelable
