package com.evneren.gdlottery.module.account.model

import android.graphics.drawable.Drawable

/**
 * One launcher entry the app can show: its icon, its name and whether it is the one in use.
 */
data class CustomAppNameAndIconModel(
    val icon: Drawable?,
    val name: String,
    val isSelected: Boolean,
)
