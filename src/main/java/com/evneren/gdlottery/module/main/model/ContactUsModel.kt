/*
 * Holds one contact entry parsed from JSON by Gson: a key, a value and an optional image resource
 * number.
 */
package com.evneren.gdlottery.module.main.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactUsModel (
    @SerializedName("key")
    val key : String?,
    @SerializedName("value")
    val value : String?,
    @SerializedName("img")
    val img : Int?
) : Parcelable
