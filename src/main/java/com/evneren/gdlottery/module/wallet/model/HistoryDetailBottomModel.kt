/*
 * Parcelable pair of a history type string and its HistoryData, both nullable, so it can be passed
 * through a Bundle.
 */
package com.evneren.gdlottery.module.wallet.model

import android.os.Parcelable
import com.evneren.gdlottery.server.response.HistoryData
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryDetailBottomModel(
    var historyType: String? = null,
    var historyData: HistoryData? = null,
) : Parcelable
