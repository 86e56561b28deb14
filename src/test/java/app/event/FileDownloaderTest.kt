package app.event

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress

/** Job 3: the app update is downloaded into the app's files, with its progress. */
@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    @Test
    fun savesTheServedFileAsAnApk() {
        val apk = ByteArray(5000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/gdlottery-2.0") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            val url = "http://127.0.0.1:${server.address.port}/gdlottery-2.0"

            val progress = FileDownloader(FileStorageManager(context))
                .download(url, "gdlottery-2.0", apk = true)
                .toList().blockingGet()

            assertEquals(1f, progress.last())
            assertArrayEquals(apk, File(context.getExternalFilesDir(null), "gdlottery/gdlottery-2.0.apk").readBytes())
        } finally {
            server.stop(0)
        }
    }
}
