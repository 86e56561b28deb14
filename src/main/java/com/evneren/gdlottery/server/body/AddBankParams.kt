/*
 * Gson request body with a bank id, account number, holder name and signature, each under its
 * snake_case key; by default Gson leaves out null properties.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class AddBankParams(
    @SerializedName("bank_id")
    var bankId: String? = null,
    @SerializedName("bank_account_no")
    var bankAccountNo: String? = null,
    @SerializedName("bank_holder_name")
    var bankHolderName: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
