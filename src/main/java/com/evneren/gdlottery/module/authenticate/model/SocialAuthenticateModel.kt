/*
 * Parcelable flags for which social sign-in options to show, all defaulting to false.
 */
package com.evneren.gdlottery.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialAuthenticateModel(
    var isShowWhatsappLogin: Boolean? = false,
    var allowGoogleLogin: Boolean? = false,
    var allowGoogleRegister: Boolean? = false
) : Parcelable
