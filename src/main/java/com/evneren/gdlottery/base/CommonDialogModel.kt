package com.evneren.gdlottery.base

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What CommonDialogFragment shows: each text shows only when non-empty, the icon only when set.
 * The actions run on a button tap, before the dialog closes. The actions go into the arguments
 * bundle as they are, so they hold only while the process lives.
 */
@Parcelize
class CommonDialogModel(
    private val title: String? = null,
    private val message: String? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    @DrawableRes private val icon: Int? = null,
    val positiveAction: @RawValue (() -> Unit)? = null,
    val negativeAction: @RawValue (() -> Unit)? = null,
    val isCancelable: Boolean = true,
    /** False hides the negative button whatever its text. */
    private val isCloseVisible: Boolean = true,
) : Parcelable {
    /**
     * The same dialog told by the buttons' places: the left button is the positive one, the right
     * one the negative one, which a single-button dialog leaves out.
     */
    constructor(
        title: String?,
        message: String?,
        leftBtnTitle: String?,
        rightBtnTitle: String?,
        leftBtnClick: (() -> Unit)? = null,
        @DrawableRes rightIcon: Int? = null,
        isSingleButton: Boolean = false,
    ) : this(title, message, leftBtnTitle, rightBtnTitle.takeUnless { isSingleButton }, rightIcon, leftBtnClick)

    fun title() = title
    fun message() = message
    fun positiveText() = positiveText
    fun negativeText() = negativeText.takeIf { isCloseVisible }

    @DrawableRes
    fun icon() = icon
}
