/*
 * RootResponse wrapping a ReferralCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonReferral(
    @SerializedName("data")
    val data: ReferralCover?,
) : RootResponse()
