/*
 * A placed bet as the server returns it: ids, status, amounts as Double, timestamps as Long, round
 * data and providers, plus jackpot and custom round data as raw strings.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Amounts here are Double, while BetTwoData and HistoryData use Num, so moving values between
 * these types changes their type.
 */
@Parcelize
data class BetCover(
    @SerializedName("id")
    val id: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("bet_amount")
    val betAmount: Double?,
    @SerializedName("api_bet_amount")
    val apiBetAmount: Double?,
    @SerializedName("bet_date_timestamp")
    val betDateTimestamp: Long?,
    @SerializedName("created_timestamp")
    val createdTimestamp: Long?,
    @SerializedName("round_data")
    val roundData: ArrayList<RoundData>?,
    @SerializedName("round_provider_list")
    val roundProviderList: ArrayList<String>?,
    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,
    @SerializedName("custom_round_data")
    val customRoundData: String?,
) : Parcelable
