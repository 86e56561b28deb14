package com.evneren.gdlottery.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A push message about a deposit or withdrawal; [type] is a NotificationType code. */
@Parcelize
class FCMMessage(
    val type: String?,
    val title: String?,
    val message: String?,
) : Parcelable
