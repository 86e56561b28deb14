/*
 * Request body that picks a package by its package_id.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class UpdatePackageParam(
    @SerializedName("package_id")
    var packageId: String? = null,
)
