/*
 * Request body for a bet: bet date, round data and pool, which here is plain strings rather than
 * the Pool objects in CustomPlaceBetParam; not Parcelable.
 */
package com.evneren.gdlottery.server.body

import com.evneren.gdlottery.server.response.RoundData
import com.google.gson.annotations.SerializedName

data class PlaceBetParam(
    @SerializedName("bet_date")
    var betDate: String? = null,
    @SerializedName("pool")
    var pool: ArrayList<String>? = null,
    @SerializedName("round_data")
    var roundData: ArrayList<RoundData>? = null,
)
