/*
 * Version info from the server: latest_ver and force_update_ver as unparsed strings, the latest
 * APK link with its filename, and an extra link.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersionCover(
    @SerializedName("latest_ver")
    val latestVer: String?,
    @SerializedName("force_update_ver")
    val forceUpdateVer: String?,
    @SerializedName("latest_apk_link")
    val latestApkLink: String?,
    @SerializedName("filename")
    val filename: String?,
    @SerializedName("extra_link")
    val extraLink: String?,
) : Parcelable
