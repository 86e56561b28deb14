/*
 * Request body for a custom bet: the bet date, a list of Pool objects and the round data, under
 * snake_case JSON keys.
 */
package com.evneren.gdlottery.server.body

import android.os.Parcelable
import com.evneren.gdlottery.server.response.Pool
import com.evneren.gdlottery.server.response.RoundData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize makes the whole request Parcelable, so it can travel in an Intent or Bundle.
 */
@Parcelize
data class CustomPlaceBetParam(
    @SerializedName("bet_date")
    var betDate: String? = null,
    @SerializedName("pool_list")
    var poolList: ArrayList<Pool>? = null,
    @SerializedName("round_data")
    var roundData: ArrayList<RoundData>? = null,
) : Parcelable
