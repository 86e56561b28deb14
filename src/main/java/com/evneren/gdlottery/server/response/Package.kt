package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * providerImageDrawableIdList is filled on the device, not by the server.
 */
@Parcelize
data class Package(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("first_position")
    val firstPosition: ArrayList<String>?,
    @SerializedName("second_position")
    val secondPosition: ArrayList<String>?,
    @SerializedName("third_position")
    val thirdPosition: ArrayList<String>?,
    @SerializedName("special")
    val special: ArrayList<String>?,
    @SerializedName("consolation")
    val consolation: ArrayList<String>?,
    @SerializedName("rebate")
    val rebate: ArrayList<String>?,
    @SerializedName("downline_one")
    val downlineOne: ArrayList<String>?,
    @SerializedName("downline_two")
    val downlineTwo: ArrayList<String>?,
    @Transient
    var providerImageDrawableIdList: ArrayList<Int>? = null,
) : Parcelable
