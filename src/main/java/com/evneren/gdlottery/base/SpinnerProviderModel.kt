package com.evneren.gdlottery.base

import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.InputField
import kotlinx.parcelize.Parcelize

/** What the provider picker lists: its title, the input it fills and one row per provider. */
@Parcelize
class SpinnerProviderModel(
    val title: String? = null,
    @StringRes val titleResId: Int? = null,
    val inputField: InputField,
    val providerList: ArrayList<SpinnerProviderListData?>,
) : Parcelable

/** One provider's row in the provider picker: the pools it draws. */
@Parcelize
class SpinnerProviderListData(
    val poolProviderList: ArrayList<PoolProviderModel>?,
) : Parcelable
