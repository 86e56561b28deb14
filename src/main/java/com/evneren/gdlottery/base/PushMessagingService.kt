package com.evneren.gdlottery.base

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.event.ActionEventBus
import app.event.ActionType
import com.evneren.gdlottery.manager.ActionEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

/**
 * Takes the app's push messages: a data message's type, title and message (a deposit or
 * withdrawal status) go to the screens as BO_STATUS_UPDATE, whose FCMMessage BaseActivity shows.
 */
class PushMessagingService : FirebaseMessagingService() {

    private val actionEventBus: ActionEventBus by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        val push = FCMMessage(message.data["type"], message.data["title"], message.data["message"])
        // Messages arrive on a worker thread; the screens handle events on the main one.
        Handler(Looper.getMainLooper()).post {
            actionEventBus.postEvent(ActionEvent(ActionType.BO_STATUS_UPDATE, Intent().putExtra("OBJECT", push)))
        }
    }
}
