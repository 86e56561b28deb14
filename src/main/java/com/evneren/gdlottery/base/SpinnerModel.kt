package com.evneren.gdlottery.base

import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.InputField
import kotlinx.parcelize.Parcelize

/** A list to pick from: its title, the input it fills and its rows. */
@Parcelize
class SpinnerModel(
    @StringRes val titleResId: Int,
    val inputField: InputField,
    val spinnerArray: ArrayList<SpinnerModelListData>,
) : Parcelable
