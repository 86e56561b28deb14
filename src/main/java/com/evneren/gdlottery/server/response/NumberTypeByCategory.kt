/*
 * Groups a list of Num number types under one category string; Parcelable for passing in a Bundle.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberTypeByCategory(
    @SerializedName("category")
    val category: String?,
    @SerializedName("number_type")
    val numberType: ArrayList<Num>?,
) : Parcelable
