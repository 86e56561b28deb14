/*
 * Bank entry from the deposit master data: name, path, holder name, account number, qr_code, and
 * min and max amounts as Num.
 */
package com.evneren.gdlottery.server.response

import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable, unlike BankOption.
 */
data class Bank(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("bank_holder_name")
    val bankHolderName: String?,
    @SerializedName("bank_acc_no")
    val bankAccNo: String?,
    @SerializedName("qr_code")
    val qrCode: String?,
    @SerializedName("min_amount")
    val minAmount: Num?,
    @SerializedName("max_amount")
    val maxAmount: Num?,
)
