/*
 * One contact entry: key, display label, value and an img string.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class ContactUs(
    @SerializedName("key")
    val key: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("img")
    val img: String?,
)
