// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no package
// registry serves. It has only the members the app calls (RemoteConfigRepository) and answers from
// the values a test or a run puts in `values`; there is no network. With no values set, a fetch
// fails as a real one does when the service can't be reached.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> =
        if (values.isEmpty()) Tasks.forException(Exception("Remote Config stand-in: no values set"))
        else Tasks.forResult(true)

    /** The active value for [key], "" when there is none (as the real library answers). */
    fun getString(key: String): String = values[key] ?: ""

    companion object {
        /** The served parameters, by key: set by a test or a run. */
        @JvmField
        val values: MutableMap<String, String> = ConcurrentHashMap()

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
