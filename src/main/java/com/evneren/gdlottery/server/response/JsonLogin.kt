/*
 * Login response; data is a User, the same shape JsonRegister returns.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonLogin(
    @SerializedName("data")
    val data: User?,
) : RootResponse()
