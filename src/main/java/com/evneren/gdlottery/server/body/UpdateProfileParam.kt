/*
 * Profile update body with name, dob, gender, phone and remark, all strings, so any date or gender
 * format is up to whoever fills it.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class UpdateProfileParam(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("dob")
    var dob: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
)
