/*
 * One product tile: its name, live url and demo_url, background and logo image strings, and a hot
 * flag that may be null.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventProduct(
    @SerializedName("product")
    val product: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("demo_url")
    val demoUrl: String?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("hot")
    val hot: Boolean?,
) : Parcelable
