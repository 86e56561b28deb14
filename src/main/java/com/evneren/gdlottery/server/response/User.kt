package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * balance and selectPackageFlag are updated on the device after wallet and package calls.
 */
@Parcelize
data class User(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("balance")
    var balance: Num?,
    @SerializedName("select_package_flag")
    var selectPackageFlag: Boolean?,
) : Parcelable
