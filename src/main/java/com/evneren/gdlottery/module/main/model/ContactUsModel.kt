package com.evneren.gdlottery.module.main.model

import android.os.Parcelable
import f6.c_2
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so absent keys in the source data come through as null rather than
 * failing.
 */
@Parcelize
data class ContactUsModel (
    @c_2("key")
    val key : String?,
    @c_2("value")
    val value : String?,
    @c_2("img")
    val img : Int?
) : Parcelable
