package com.evneren.gdlottery.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.HomeMenuType

@Parcelize
data class HomeMenuModel(

    var labelId: Int,

    var iconDrawableId: Int,

    var type: HomeMenuType,

    ) : Parcelable
