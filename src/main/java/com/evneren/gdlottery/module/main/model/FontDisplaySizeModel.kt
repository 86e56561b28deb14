/*
 * Holds the min, max and step values for the font size and display size settings, passable between
 * components.
 */
package com.evneren.gdlottery.module.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FontDisplaySizeModel (
    var fontMin : Float,
    var fontMax : Float,
    var displayMin : Float,
    var displayMax : Float,
    var fontStep : Float,
    var displayStep : Float,
) : Parcelable
