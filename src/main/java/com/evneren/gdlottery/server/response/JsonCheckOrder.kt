/*
 * RootResponse whose data carries the double_amount from an order check.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonCheckOrder(
    @SerializedName("data")
    val data: CheckOrderCover?,
) : RootResponse()
