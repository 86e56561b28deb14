/*
 * Drawer entries split into EventProduct items and other NavLink key and url pairs.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class DrawerNavList(
    @SerializedName("products")
    val products: ArrayList<EventProduct>?,
    @SerializedName("others")
    val others: ArrayList<NavLink>?,
)
