/*
 * One bank account read from JSON: image, bank name, holder name and account number, each
 * nullable. It is parcelable, and WithdrawalMasterDataCover carries a list of them.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBank(
    @SerializedName("id")
    val id: Num?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("bank_name")
    val bankName: String?,
    @SerializedName("bank_holder_name")
    val bankHolderName: String?,
    @SerializedName("bank_acc_no")
    val bankAccNo: String?,
) : Parcelable
