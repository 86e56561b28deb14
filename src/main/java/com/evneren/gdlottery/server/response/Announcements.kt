/*
 * One announcement with a type string, its content, an image given as a Banner and a video string;
 * Parcelable because Banner is too.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Announcements(
    @SerializedName("type")
    val type: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("image")
    val image: Banner?,
    @SerializedName("video")
    val video: String?,
) : Parcelable
