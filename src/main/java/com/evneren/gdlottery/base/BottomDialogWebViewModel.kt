package com.evneren.gdlottery.base

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What the web bottom sheet opens: the page, and whether it is the daily bonus (check-in) sheet.
 * The sheet completes [url] with a scheme and keeps the "do not show again" box in [isChecked].
 */
@Parcelize
class BottomDialogWebViewModel(
    val isBonusDialog: Boolean,
    private val webUrl: String?,
) : Parcelable {
    @IgnoredOnParcel
    var url: String = webUrl ?: ""

    @IgnoredOnParcel
    var isChecked: Boolean = false
}
