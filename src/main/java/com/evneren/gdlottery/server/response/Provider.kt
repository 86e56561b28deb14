/*
 * A code and name pair read from JSON; Parcelize lets it go into Bundle or Intent extras.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Provider(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
) : Parcelable
