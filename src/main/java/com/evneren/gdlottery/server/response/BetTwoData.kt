/*
 * Bet record parallel to BetCover but keyed by string_id, with order and user ids, status and raw
 * jackpot and custom round strings.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Compared with BetCover it drops round data and providers, uses Num amounts, and reads its times
 * from bet_date_time_format and created_at_timestamp.
 */
@Parcelize
data class BetTwoData(
    @SerializedName("string_id")
    val stringId: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("bet_amount")
    val betAmount: Num?,
    @SerializedName("api_bet_amount")
    val apiBetAmount: Num?,
    @SerializedName("bet_date_time_format")
    val betDateTimeFormat: Long?,
    @SerializedName("created_at_timestamp")
    val createdAtTimestamp: Long?,
    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,
    @SerializedName("custom_round_data")
    val customRoundData: String?,
) : Parcelable
