/*
 * One payment gateway read from JSON: its name, icon, minimum and maximum amounts held as Num, and
 * extra option and info. Every field is nullable, so readers must handle missing keys.
 */
package com.evneren.gdlottery.server.response

import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName

data class PaymentGateway(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon_image")
    val iconImage: String?,
    @SerializedName("min_amount")
    val minAmount: Num?,
    @SerializedName("max_amount")
    val maxAmount: Num?,
    @SerializedName("extra_option")
    val extraOption: ExtraOption?,
    @SerializedName("extra_info")
    val extraInfo: String?,
)
