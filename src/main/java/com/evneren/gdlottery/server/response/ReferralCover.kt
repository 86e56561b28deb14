/*
 * Holds the referrer_link string read from JSON; it may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class ReferralCover(
    @SerializedName("referrer_link")
    val referrerLink: String?,
)
