package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

/**
 * type is the lottery product; fieldEnabled tells whether a pool was picked.
 */
data class PlaceBetTwoParam(
    @SerializedName("bet_string")
    var betString: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("field_enabled")
    var fieldEnabled: Boolean? = null,
)
