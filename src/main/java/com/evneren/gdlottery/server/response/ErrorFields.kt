package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

/**
 * The messages per request field; general holds those that belong to no field.
 */
data class ErrorFields(
    @SerializedName("general")
    val general: ArrayList<String>?,
    @SerializedName("amount")
    val amount: ArrayList<String>?,
    @SerializedName("name")
    val name: ArrayList<String>?,
    @SerializedName("user_id")
    val userId: ArrayList<String>?,
    @SerializedName("mobile")
    val mobile: ArrayList<String>?,
    @SerializedName("password")
    val password: ArrayList<String>?,
    @SerializedName("confirm_password")
    val confirmPassword: ArrayList<String>?,
    @SerializedName("ref_code")
    val refCode: ArrayList<String>?,
    @SerializedName("otp")
    val otp: ArrayList<String>?,
    @SerializedName("dob")
    val dob: ArrayList<String>?,
    @SerializedName("gender")
    val gender: ArrayList<String>?,
    @SerializedName("bank_id")
    val bankId: ArrayList<String>?,
    @SerializedName("bank_account_no")
    val bankAccountNo: ArrayList<String>?,
    @SerializedName("bank_holder_name")
    val bankHolderName: ArrayList<String>?,
    @SerializedName("product_id")
    val productId: ArrayList<String>?,
    @SerializedName("provider")
    val provider: ArrayList<String>?,
)
