/*
 * Language option as an id and a label, listed in MasterDataCover.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("id")
    val id: String?,
    @SerializedName("label")
    val label: String?,
)
