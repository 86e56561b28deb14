package com.evneren.gdlottery.base

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** What BaseWebViewActivity opens: the page and its title, given as text or as a string resource. */
@Parcelize
class BaseWebViewModel(
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    val url: String? = null,
) : Parcelable
