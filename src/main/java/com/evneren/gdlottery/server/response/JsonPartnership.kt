/*
 * RootResponse wrapping a PartnershipCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonPartnership(
    @SerializedName("data")
    val data: PartnershipCover?,
) : RootResponse()
