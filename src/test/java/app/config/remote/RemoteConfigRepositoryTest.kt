package app.config.remote

import android.os.Looper
import com.evneren.gdlottery.server.remote_config.RemoteConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sync.RemoteConfigStore
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.io.IOException

/** Job 4: when the config file can't be fetched, the config comes from Firebase Remote Config. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    private val defaultProxySelector = ProxySelector.getDefault()

    @After
    fun restore() {
        ProxySelector.setDefault(defaultProxySelector)
        FirebaseRemoteConfig.values.clear()
    }

    @Test
    fun fallsBackToFirebaseWhenTheConfigFileCannotBeFetched() {
        // The config file's host is reached through a proxy on a closed local port: the fetch fails
        // without leaving this machine.
        val closedPort = ServerSocket(0).use { it.localPort }
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort)))
            override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {}
        })
        FirebaseRemoteConfig.values["app_config"] = "{}"

        var config: RemoteConfigModel? = null
        var failure: Throwable? = null
        RemoteConfigRepository.getRemoteConfig().subscribe({ config = it }, { failure = it })
        val deadline = System.currentTimeMillis() + 20_000
        while (config == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertNull(failure)
        assertNotNull(config)
        // The app's own start-up load may store its copy too; either way a config is kept.
        assertNotNull(RemoteConfigStore.getRemoteConfig())
    }
}
