/*
 * Static content: contact entries, privacy, terms and about-us URLs, and the scrolling_message
 * text, each nullable.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class CmsDataCover(
    @SerializedName("contact_us")
    val contactUs: ArrayList<ContactUs>?,
    @SerializedName("privacy_url")
    val privacyUrl: String?,
    @SerializedName("terms_url")
    val termsUrl: String?,
    @SerializedName("about_us_url")
    val aboutUsUrl: String?,
    @SerializedName("scrolling_message")
    val scrollingMessage: String?,
)
