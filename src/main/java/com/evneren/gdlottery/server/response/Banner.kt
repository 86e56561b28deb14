/*
 * Image holder with one mobile string; Article and Announcements both embed it.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    @SerializedName("mobile")
    val mobile: String?,
) : Parcelable
