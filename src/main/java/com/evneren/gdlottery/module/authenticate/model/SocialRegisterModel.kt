/*
 * Parcelable profile data for a social-platform registration; only id may be null.
 */
package com.evneren.gdlottery.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialRegisterModel(
    var id: String?,
    var email: String,
    var name: String,
    var platform: String,
) : Parcelable
