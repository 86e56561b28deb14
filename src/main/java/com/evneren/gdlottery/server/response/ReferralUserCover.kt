/*
 * Wraps the referral_user_list object, which holds one page of users; it is nullable.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class ReferralUserCover(
    @SerializedName("referral_user_list")
    val referralUserList: ReferralUserList?,
)
