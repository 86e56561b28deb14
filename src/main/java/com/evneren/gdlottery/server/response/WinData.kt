/*
 * One winning hit: the hit number, the hit amount as Num, an image URL, a receipt tag and the pool
 * side, each nullable. Parcelize lets it be written to a Parcel.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WinData(
    @SerializedName("hit_number")
    val hitNumber: String?,
    @SerializedName("hit_amount")
    val hitAmount: Num?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("receipt_tag")
    val receiptTag: String?,
    @SerializedName("pool_side")
    val poolSide: String?,
) : Parcelable
