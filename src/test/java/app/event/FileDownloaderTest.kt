/*
 * Runs FileDownloader and AppUpdateViewModel against a real HTTP server on a loopback port chosen
 * by the system. serving starts the server, passes its URL to the test body and stops it
 * afterwards. The two download tests collect every progress value until the stream completes, then
 * compare the saved file byte for byte. The cancel test blocks the server's handler on a latch, so
 * the download is still open when the cancel arrives.
 */
package app.event

import app.viewmodel.AppUpdateViewModel
import androidx.lifecycle.ProcessLifecycleOwner
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.server.response.AppVersionCover
import com.jakewharton.rxrelay3.PublishRelay
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

/** Job 3: the app update is downloaded into the app's files, with its progress. */
@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    /** Serves [path] with [handler] on 127.0.0.1 while [use] runs with its URL. */
    private fun <T> serving(path: String, handler: HttpHandler, use: (url: String) -> T): T {
        // Port 0 lets the system choose a free port; the URL reads the real one back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext(path, handler)
        server.start()
        try {
            return use("http://127.0.0.1:${server.address.port}$path")
        } finally {
            // The server stops even when the test body throws, so a failed assertion does not
            // leave it listening.
            server.stop(0)
        }
    }

    @Test
    fun savesTheServedFileAsAnApk() {
        val apk = ByteArray(5000) { it.toByte() }
        serving("/gdlottery-2.0", { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }) { url ->
            val context = RuntimeEnvironment.getApplication()

            // toList().blockingGet() waits for the progress stream to complete and keeps each
            // value it emitted.
            val progress = FileDownloader(FileStorageManager(context))
                .download(url, "gdlottery-2.0", apk = true)
                .toList().blockingGet()

            assertEquals(1f, progress.last())
            // The file lands under the app's external files directory, in gdlottery/ with an .apk
            // suffix added to the given name.
            assertArrayEquals(apk, File(context.getExternalFilesDir(null), "gdlottery/gdlottery-2.0.apk").readBytes())
        }
    }

    @Test
    fun aServerThatSendsNoLengthStillGivesTheFileAndNoNegativeProgress() {
        val apk = ByteArray(5000) { it.toByte() }
        serving("/gdlottery-2.1", { exchange ->
            exchange.sendResponseHeaders(200, 0) // chunked: no Content-Length
            exchange.responseBody.use { it.write(apk) }
        }) { url ->
            val context = RuntimeEnvironment.getApplication()
            val progress = FileDownloader(FileStorageManager(context))
                .download(url, "gdlottery-2.1", apk = true)
                .toList().blockingGet()

            // Without a length, the progress must still stay within 0 to 1; the message shows
            // every value if it fails.
            assertTrue(progress.toString(), progress.all { it in 0f..1f })
            assertArrayEquals(apk, File(context.getExternalFilesDir(null), "gdlottery/gdlottery-2.1.apk").readBytes())
        }
    }

    @Test
    fun cancellingWhileTheUpdateDownloadsResetsTheDownload() {
        val answer = CountDownLatch(1)
        serving("/slow.apk", { exchange ->
            answer.await()
            exchange.sendResponseHeaders(200, 1)
            exchange.responseBody.use { it.write(1) }
        }) { url ->
            try {
                val update = PublishRelay.create<Unit>()
                val cancel = PublishRelay.create<Unit>()
                val viewModel = getKoin().get<AppUpdateViewModel>()
                viewModel.bind(object : AppUpdateViewModel.Input {
                    override val forceUpdate = Observable.just(false)
                    override val appVersion = Observable.just(AppVersionCover("2.0", null, url, "slow", null))
                    override val cancelDownload: Observable<Unit> = cancel
                    override val downloadClicked: Observable<Unit> = update
                    override val skipClicked = Observable.never<Unit>()
                    override val extraLinkClicked = Observable.never<Unit>()
                    override val disposeBag = DisposeBag(ProcessLifecycleOwner.get())
                })
                val downloading = viewModel.getUiStreams().downloading.test()
                // Idling before and after the download click lets the bound streams pick up both
                // the inputs and the click.
                idle(); update.accept(Unit); idle()
                assertEquals(true, downloading.values().last())
                cancel.accept(Unit); idle()
                assertEquals(false, downloading.values().last())
            } finally {
                // Releasing the latch on every path frees the blocked handler thread before the
                // server is stopped.
                answer.countDown()
            }
        }
    }
}
