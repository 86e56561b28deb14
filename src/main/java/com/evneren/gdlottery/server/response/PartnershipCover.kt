/*
 * Wraps the partnerships array of an answer; the list may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class PartnershipCover(
    @SerializedName("partnerships")
    val partnerships: ArrayList<Partnership>?,
)
