/*
 * Parcelable pair of a nullable number string and its nullable size.
 */
package com.evneren.gdlottery.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberSetModel(
    var currentNumber: String?,

    var numberSize: Int?,

    ) : Parcelable
