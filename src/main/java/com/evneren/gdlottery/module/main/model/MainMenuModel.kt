/*
 * Holds one main menu item's icon and item colours, selected flag and page fragment, which
 * Parcelize writes with writeValue.
 */
package com.evneren.gdlottery.module.main.model

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class MainMenuModel (
        var iconColor : Int,
        var itemColor : Int,
        var isSelected : Boolean,
        var page: @RawValue Fragment?
) : Parcelable
