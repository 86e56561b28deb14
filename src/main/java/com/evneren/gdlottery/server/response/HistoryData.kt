package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One row of the history list, also shown as an order. BetHistoryViewModel builds it
 * from a BetCover or BetTwoData by position, so the order of the fields is part of its use.
 */
@Parcelize
data class HistoryData(
    @SerializedName("amount")
    val amount: Num?,
    @SerializedName("api_bet_amount")
    val apiBetAmount: Num?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("win_data")
    val winData: ArrayList<WinData>?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("hit_pool_img")
    val hitPoolImg: String?,
    @SerializedName("bet_date_timestamp")
    val betDateTimestamp: Long?,
    @SerializedName("created_at_timestamp")
    val createdAtTimestamp: Long?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("transaction_type")
    val transactionType: String?,
    @SerializedName("promotion_name")
    val promotionName: String?,
    @SerializedName("admin_remark")
    val adminRemark: String?,
    @SerializedName("promotion_id")
    val promotionId: String?,
    @SerializedName("bank_id")
    val bankId: String?,
    @SerializedName("bet_amount")
    val betAmount: Num?,
    @SerializedName("id_label")
    val idLabel: String?,
    @SerializedName("round_data")
    val roundData: ArrayList<RoundData>?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("round_provider_list")
    val roundProviderList: ArrayList<String>?,
    @SerializedName("jackpot_bet_data")
    val jackpotBetData: String?,
    @SerializedName("custom_round_data")
    val customRoundData: String?,
    @SerializedName("pool_name")
    val poolName: String?,
    @SerializedName("hit_number")
    val hitNumber: String?,
    @SerializedName("target_number")
    val targetNumber: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("hit_amount_double")
    val hitAmountDouble: Num?,
    @SerializedName("product")
    val product: String?,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("bank_name")
    val bankName: String?,
    @SerializedName("amount_double")
    val amountDouble: Num?,
    @SerializedName("hit_count")
    val hitCount: Num?,
    @SerializedName("turnover_amount")
    val turnoverAmount: Num?,
    @SerializedName("bank_holder_name")
    val bankHolderName: String?,
    @SerializedName("status_type")
    val statusType: Num?,
    @SerializedName("bank_acc_no")
    val bankAccNo: String?,
) : Parcelable
