/*
 * Holds one nullable show_notice flag read from the server response.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class ExtraOption(
    @SerializedName("show_notice")
    val showNotice: Boolean?,
)
