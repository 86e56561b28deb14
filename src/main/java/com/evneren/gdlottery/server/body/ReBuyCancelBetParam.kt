/*
 * Request body that sends only one id, under the JSON key id.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class ReBuyCancelBetParam(
    @SerializedName("id")
    var id: String? = null,
)
