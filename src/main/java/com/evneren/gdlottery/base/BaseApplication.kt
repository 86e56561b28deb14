package com.evneren.gdlottery.base

import android.app.Application
import android.content.Intent
import app.base.coreModule
import app.base.networkModule
import app.base.repositoryModule
import app.base.viewModelModule
import app.config.remote.RemoteConfigRepository
import com.evneren.gdlottery.module.main.view.activity.StartupErrorActivity
import com.evneren.gdlottery.server.remote_config.RemoteConfigModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import notify.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application (the manifest's android:name). It starts the image loader, Firebase and Koin with the
 * modules of app/base/AppModules.kt, then loads the remote config. The screens' retry paths reload
 * the remote config through it, and the splash screens wait on [appReadyObservable] until the
 * config has been loaded once.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this)
        // The default FirebaseApp (Firebase Messaging), from the google_app_id settings.
        FirebaseApp.initializeApp(this)
        // One Koin per process: an earlier Application of this process (as under Robolectric,
        // where each test makes a new one) leaves its container behind.
        stopKoin()
        startKoin {
            androidContext(this@BaseApplication)
            modules(viewModelModule, repositoryModule, coreModule, networkModule)
        }
        loadRemoteConfig { }
    }

    /**
     * Loads the remote config (the config file, then Firebase Remote Config) and hands it to
     * [onLoaded]. When both fail [onLoaded] is not called and StartupErrorActivity opens as a new
     * task, unless the user already retried from it: then the screen's fail layout stays.
     */
    fun loadRemoteConfig(onLoaded: (RemoteConfigModel) -> Unit) {
        RemoteConfigRepository.getRemoteConfig().subscribe({ config ->
            onLoaded(config)
            appReady.accept(Unit)
        }, {
            Logger.e(it, "Remote Config:")
            if (startupErrorRetried.value != true) {
                startActivity(Intent(this, StartupErrorActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        })
    }

    companion object {
        private val appReady = BehaviorRelay.create<Unit>()

        /** Emits once the remote config has been loaded, and at once to later subscribers. */
        fun appReadyObservable(): Observable<Unit> = appReady

        /** True once the remote config has been loaded. */
        fun isReady(): Boolean = appReady.hasValue()

        /** Set when the user retries from the startup error screen. */
        val startupErrorRetried: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    }
}
