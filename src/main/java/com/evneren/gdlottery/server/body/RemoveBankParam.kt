/*
 * Request body that names one bank entry by id and sends it with a signature.
 */
package com.evneren.gdlottery.server.body

import com.google.gson.annotations.SerializedName

data class RemoveBankParam(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
)
