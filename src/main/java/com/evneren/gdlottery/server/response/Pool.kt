package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isSelected is the selection on the device, not sent by the server.
 */
@Parcelize
data class Pool(
    @SerializedName("code")
    val code: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("index")
    val index: Num?,
    @SerializedName("draw_date")
    val drawDate: Long?,
    @Transient
    var isSelected: Boolean = false,
) : Parcelable
