/*
 * Wraps the drawer_nav_list object that holds product and other links.
 */
package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

data class DrawerNavDataCover(
    @SerializedName("drawer_nav_list")
    val drawerNavList: DrawerNavList?,
)
