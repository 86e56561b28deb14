/*
 * Package info payload holding the rank_list of Rank entries; Parcelable for passing in a Bundle.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetPackageInfoCover(
    @SerializedName("rank_list")
    val rankList: ArrayList<Rank>?,
) : Parcelable
