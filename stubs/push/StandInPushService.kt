/*
 * Stand-in for the push service's token issuer (Firebase Cloud Messaging registration), which
 * can't be reached here. The real FirebaseMessaging takes its token from the
 * FirebaseInstanceIdInternal that a Firebase component registers; [Registrar], named in the
 * manifest's ComponentDiscoveryService, registers this one. Each installation (the FirebaseApp's
 * instance of this class) is issued one token, which the service keeps in [issued] and hands out
 * again until it is deleted. While [reachable] is false the service can't be reached and token
 * requests fail as FCM's do (SERVICE_NOT_AVAILABLE).
 */
package stubs.push

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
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
    }
}
