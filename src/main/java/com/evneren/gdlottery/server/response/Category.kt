/*
 * Blog category as a key and a display label; Parcelable so that Article can be.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("key")
    val key: String?,
    @SerializedName("label")
    val label: String?,
) : Parcelable
