/*
 * A product read from JSON with a name, a min and a max; min and max are Num values, and any field
 * may be null.
 */
package com.evneren.gdlottery.server.response

import com.evneren.gdlottery.common.model.Num
import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("min")
    val min: Num?,
    @SerializedName("max")
    val max: Num?,
)
