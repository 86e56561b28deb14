/*
 * One rank read from JSON: its id, key and name, an extra package label, the hot_tag flag,
 * rank_package strings and Package entries. Each field may be null, and the class is parcelable.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rank(
    @SerializedName("rank_id")
    val rankId: String?,
    @SerializedName("rank_key")
    val rankKey: String?,
    @SerializedName("rank_name")
    val rankName: String?,
    @SerializedName("package_extra_label")
    val packageExtraLabel: String?,
    @SerializedName("hot_tag")
    val hotTag: Boolean?,
    @SerializedName("rank_package")
    val rankPackage: ArrayList<String>?,
    @SerializedName("package_data")
    val packageData: ArrayList<Package>?,
) : Parcelable
