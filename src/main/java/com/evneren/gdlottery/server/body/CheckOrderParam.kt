/*
 * Request body that carries a single bet string under the JSON key bet_string.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class CheckOrderParam(
    @SerializedName("bet_string")
    var betString: String? = null,
)
