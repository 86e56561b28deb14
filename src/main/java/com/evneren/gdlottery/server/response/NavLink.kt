/*
 * A key and url pair, listed under the others entries of DrawerNavList.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class NavLink(
    @SerializedName("key")
    val key: String?,
    @SerializedName("url")
    val url: String?,
)
