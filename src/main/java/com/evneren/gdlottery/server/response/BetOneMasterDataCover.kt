/*
 * Models a server response that Gson fills by the serialized key names: date, number-type, pool
 * and provider lists, a balance and two timestamps.
 */
package com.evneren.gdlottery.server.response

import android.os.Parcelable
import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All properties are nullable, so any JSON key that is absent stays null, and Parcelize lets the
 * object be put in an Intent or Bundle.
 */
@Parcelize
data class BetOneMasterDataCover(
    @SerializedName("date_list")
    val dateList: ArrayList<String>?,
    @SerializedName("number_type")
    val numberTypeDataList: ArrayList<Num>?,
    @SerializedName("number_type_by_category")
    val numberTypeByCategory: ArrayList<NumberTypeByCategory>?,
    @SerializedName("pool_list")
    val poolList: ArrayList<Pool>?,
    @SerializedName("provider_list")
    val providerList: ArrayList<Provider>?,
    @SerializedName("balance")
    val balance: Num?,
    @SerializedName("current_timestamp")
    val currentTimestamp: Num?,
    @SerializedName("api_update_timestamp")
    val apiUpdateTimestamp: Num?,
): Parcelable
