/*
 * Loads a RemoteConfigModel from a fixed HTTPS JSON file and, if that fails, from the app_config
 * key of Firebase Remote Config. Both paths parse with Gson and store the model through
 * RemoteConfigStore.setRemoteConfig before emitting it on the Android main thread. The returned
 * Single is cold, so each subscription fetches again.
 */
package app.config.remote

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import com.evneren.gdlottery.server.remote_config.RemoteConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import notify.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import sync.RemoteConfigStore

object RemoteConfigRepository : KoinComponent {

    private fun fetchFirebaseConfig(): Single<RemoteConfigModel> {
        // A minimum fetch interval of 0 makes fetchAndActivate go to the server instead of reusing
        // a cached fetch. The fetch gives up after 10 seconds.
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L)
                    .setFetchTimeoutInSeconds(10L)
                    .build()
            )
        }
        return Single.create<Boolean> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }.flatMap(object : Function<Boolean, SingleSource<out RemoteConfigModel>> {
            override fun apply(t: Boolean): SingleSource<out RemoteConfigModel> {
                return parseConfigString(remoteConfig.getString("app_config"))
            }
        })
    }

    private fun loadAwsConfig(): Single<RemoteConfigModel> {
        return Single.fromCallable {
            val url = "https://config-bucket.example/config/app_config.json"
            val request = Request.Builder().url(url).build()
            // execute() blocks, which is why the Single subscribes on the io scheduler. A network
            // exception thrown here ends the Single with that error and leads to the Firebase
            // fallback.
            val response = OkHttpClient().newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                throw Exception("AWS fetch failed: ${response.message}")
            }

            val json = response.body?.string() ?: throw Exception("Empty response body from AWS")
            val config = Gson().fromJson(json, RemoteConfigModel::class.java)
            config.run {
                RemoteConfigStore.setRemoteConfig(this)
                Logger.e(json, "Remote Config: AWS Successful Retrieve")
                this
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun parseConfigString(json: String): Single<RemoteConfigModel> {
        return Single.fromCallable {
            // A blank string becomes an error before Gson sees it. That error reaches the
            // subscriber directly, because the Firebase path has no further fallback.
            if (json.isBlank()) throw Exception("Firebase config is blank")
            val config = Gson().fromJson(json, RemoteConfigModel::class.java)
            config.run {
                RemoteConfigStore.setRemoteConfig(this)
                Logger.e(json, "Remote Config: Config Parsed Successfully")
                this
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Loads the config from the remote bucket and falls back to Firebase Remote Config on failure.
    fun getRemoteConfig(): Single<RemoteConfigModel> {
        return loadAwsConfig()
            .onErrorResumeNext(object : Function<Throwable, SingleSource<out RemoteConfigModel>> {
                // Any error from the bucket path is logged here when it carries a message, then
                // replaced by the Firebase attempt. This covers an HTTP failure status, an empty
                // body or a parse failure.
                override fun apply(t: Throwable): SingleSource<out RemoteConfigModel> {
                    t.message?.let { Logger.e(it, "Remote Config: AWS Failed, fallback to Firebase") }
                    return fetchFirebaseConfig()
                }
            })
    }
}
