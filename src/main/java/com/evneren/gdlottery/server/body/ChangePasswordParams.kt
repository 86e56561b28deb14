/*
 * Request body for a password change, with the old, new and confirm passwords each written under
 * its own snake_case JSON key.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class ChangePasswordParams(
    @SerializedName("old_password")
    var oldPassword: String? = null,
    @SerializedName("new_password")
    var newPassword: String? = null,
    @SerializedName("confirm_password")
    var confirmPassword: String? = null,
)
