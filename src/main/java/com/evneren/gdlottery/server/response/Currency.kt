/*
 * Country entry with its currency, mobile_code and flag, listed in the currency_list of
 * MasterDataCover.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class Currency(
    @SerializedName("id")
    val id: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("mobile_code")
    val mobileCode: String?,
    @SerializedName("flag")
    val flag: String?,
)
