package com.evneren.gdlottery.manager

import android.content.Intent
import app.event.ActionType

/** An app-wide event carried by ActionEventBus; [intent] holds its extras, if any. */
data class ActionEvent(
    val type: ActionType,
    val intent: Intent? = null,
)
