package com.evneren.gdlottery.base

import android.app.Application
import app.config.remote.RemoteConfigRepository
import com.evneren.gdlottery.server.remote_config.RemoteConfigModel
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import notify.Logger

/**
 * The application. The screens' retry paths reload the remote config through it, and the splash
 * screens wait on [appReadyObservable] until the config has been loaded once.
 */
open class BaseApplication : Application() {

    /**
     * Loads the remote config (the config file, then Firebase Remote Config) and hands it to
     * [onLoaded]. When both fail the error is only logged and [onLoaded] is not called.
     */
    fun loadRemoteConfig(onLoaded: (RemoteConfigModel) -> Unit) {
        RemoteConfigRepository.getRemoteConfig().subscribe({ config ->
            onLoaded(config)
            appReady.accept(Unit)
        }, { Logger.e(it, "Remote Config:") })
    }

    companion object {
        private val appReady = BehaviorRelay.create<Unit>()

        /** Emits once the remote config has been loaded, and at once to later subscribers. */
        fun appReadyObservable(): Observable<Unit> = appReady

        /** True once the remote config has been loaded. */
        fun isReady(): Boolean = appReady.hasValue()
    }
}
