/*
 * Registration response whose data is a User, as in JsonLogin.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonRegister(
    @SerializedName("data")
    val data: User?,
) : RootResponse()
