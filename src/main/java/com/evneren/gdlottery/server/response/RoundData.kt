/*
 * One bet round: its number, its BetType, and the box, ibox and rv flags as nullable Booleans. It
 * is parcelable, and ReBetCover holds a list of them.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoundData(
    @SerializedName("number")
    val number: String?,
    @SerializedName("bet_type")
    val betType: BetType?,
    @SerializedName("box")
    val box: Boolean?,
    @SerializedName("ibox")
    val ibox: Boolean?,
    @SerializedName("rv")
    val rv: Boolean?,
) : Parcelable
