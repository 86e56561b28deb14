/*
 * One lottery pool: code, enabled and disabled image strings, and a has3pm flag that may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class LotteryPool(
    @SerializedName("code")
    val code: String?,
    @SerializedName("img_enable")
    val imgEnable: String?,
    @SerializedName("img_disable")
    val imgDisable: String?,
    @SerializedName("has3pm")
    val has3pm: Boolean?,
)
