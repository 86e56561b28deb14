package com.evneren.gdlottery.base

import android.os.Parcelable
import app.model.InputField
import kotlinx.parcelize.Parcelize

/** The row picked from a [SpinnerModel]: the input it fills and the row's index. */
@Parcelize
class SpinnerOutputModel(
    val inputField: InputField,
    val index: Int,
) : Parcelable
