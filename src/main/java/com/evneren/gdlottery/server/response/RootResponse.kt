package com.evneren.gdlottery.server.response

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every answer: code 1000 is success, any other code comes with a message to show.
 * The Json* answers extend it with their data.
 */
open class RootResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
)
