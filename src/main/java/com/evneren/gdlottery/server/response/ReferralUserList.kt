/*
 * One page of referred users, with last_page giving the number of the final page; both may be
 * null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class ReferralUserList(
    @SerializedName("user_list")
    val userList: ArrayList<UserList>?,
    @SerializedName("last_page")
    val lastPage: Int?,
)
