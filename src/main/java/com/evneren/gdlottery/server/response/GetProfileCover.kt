/*
 * Profile payload: the User, a social string, the saved user banks and the max_bank_limit integer.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class GetProfileCover(
    @SerializedName("user")
    val user: User?,
    @SerializedName("social")
    val social: String?,
    @SerializedName("user_banks")
    val userBanks: ArrayList<UserBank>?,
    @SerializedName("max_bank_limit")
    val maxBankLimit: Int?,
)
