/*
 * Wraps the round_data list of RoundData entries; it is parcelable, and the list may be null.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReBetCover(
    @SerializedName("round_data")
    val roundData: ArrayList<RoundData>?,
) : Parcelable
