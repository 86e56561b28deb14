/*
 * Home screen payload: banner strings, Announcements and the credit_transfer_toggle flag, which
 * may be null.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class HomeDataCover(
    @SerializedName("banners")
    val banners: ArrayList<String>?,
    @SerializedName("announcements")
    val announcements: ArrayList<Announcements>?,
    @SerializedName("credit_transfer_toggle")
    val creditTransferToggle: Boolean?,
)
