/*
 * RootResponse wrapping a ReferralUserCover payload under the key data.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class JsonMyReferralUser(
    @SerializedName("data")
    val data: ReferralUserCover?,
) : RootResponse()
