package sync

import com.evneren.gdlottery.server.remote_config.RemoteConfigModel

/** The remote config last loaded by RemoteConfigRepository, for the rest of the run. */
object RemoteConfigStore {
    @Volatile
    private var remoteConfig: RemoteConfigModel? = null

    fun setRemoteConfig(config: RemoteConfigModel) {
        remoteConfig = config
    }

    fun getRemoteConfig(): RemoteConfigModel? = remoteConfig
}
