/*
 * Parcelable home menu entry: label and icon resource IDs with a ContentSection type, all mutable.
 */
package com.evneren.gdlottery.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.ContentSection

@Parcelize
data class HomeMenuModel(

    var labelId: Int,

    var iconDrawableId: Int,

    var type: ContentSection,

    ) : Parcelable
