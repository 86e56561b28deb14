/*
 * Stand-in for the push service's token issuer (Firebase Cloud Messaging registration), which
 * can't be reached here. The real FirebaseMessaging takes its token from the
 * FirebaseInstanceIdInternal that a Firebase component registers; [Registrar], named in the
 * manifest's ComponentDiscoveryService, registers this one. Each installation (the FirebaseApp's
 * instance of this class) is issued one token, which the service keeps in [issued] and hands out
 * again until it is deleted. While [reachable] is false the service can't be reached and token
 * requests fail as FCM's do (SERVICE_NOT_AVAILABLE). [deliver] sends the app a data message as
 * FCM does: to the service the app's manifest declares for MESSAGING_EVENT, as the package manager
 * resolves it, started the way Android starts a service, which hands the message to it.
 */
package stubs.push

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StandInPushService : FirebaseInstanceIdInternal {
    private val installation = UUID.randomUUID().toString()
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

    override fun getId(): String = installation

    /** The token this installation holds, without asking the service; null before one is issued. */
    override fun getToken(): String? = issued[installation]

    override fun getTokenTask(): Task<String> {
        if (!reachable) return Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))
        issued[installation]?.let { return Tasks.forResult(it) }
        val token = "$installation:${UUID.randomUUID()}"
        issued[installation] = token
        listeners.forEach { it.onNewToken(token) }
        return Tasks.forResult(token)
    }

    override fun deleteToken(senderId: String, scope: String) {
        if (!reachable) throw IOException("SERVICE_NOT_AVAILABLE")
        issued.remove(installation)
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }

    class Registrar : ComponentRegistrar {
        override fun getComponents(): List<Component<*>> = listOf(
            Component.builder(FirebaseInstanceIdInternal::class.java).factory { StandInPushService() }.build()
        )
    }

    companion object {
        /** False: the service can't be reached (set by a test; true again after it). */
        @Volatile
        @JvmStatic
        var reachable = true

        /** The tokens the service has issued, by installation. */
        @JvmStatic
        val issued: MutableMap<String, String> = ConcurrentHashMap()

        /**
         * Sends the app (the default FirebaseApp's) a data message with [data] as its pairs; false
         * when the service can't be reached or the app declares no service for MESSAGING_EVENT.
         */
        @JvmStatic
        fun deliver(data: Map<String, String>): Boolean {
            val app = FirebaseApp.getInstance()
            val context = app.applicationContext
            if (!reachable) return false
            val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
            val name = context.packageManager.resolveService(event, 0)?.serviceInfo?.name ?: return false
            // What the service hands over: the c2dm intent with the message's id, its sender and its data.
            val message = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
                .putExtra("google.message_id", "0:${UUID.randomUUID()}").putExtra("from", app.options.gcmSenderId)
            data.forEach { (key, value) -> message.putExtra(key, value) }
            // Android's part: make the service on the app's context, create it, let it handle the
            // message on a worker thread (as its own executor does) and destroy it.
            val service = context.classLoader.loadClass(name).getDeclaredConstructor().newInstance() as FirebaseMessagingService
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(service, context)
            service.onCreate()
            Thread { service.handleIntent(message) }.apply { start(); join() }
            service.onDestroy()
            return true
        }
    }
}
