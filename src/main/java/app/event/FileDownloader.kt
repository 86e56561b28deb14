/*
 * Downloads a URL into a file under the app's external storage and reports progress as fractions
 * from 0 to 1. download wraps the blocking work of downloadFile in an Observable on the io
 * scheduler. downloadFile first resets the base folder through FileStorageManager and then names
 * the target file. It reads the length from one URL connection and the body from a second stream,
 * writing 1024-byte chunks and emitting progress after each chunk. It completes after the streams
 * close, or emits one error carrying only the message.
 */
package app.event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class FileDownloader(
    private val fileStorageManager: FileStorageManager,
) {
    /**
     * Nothing runs until the result is subscribed. A null url makes URL throw, and the exception
     * arrives as onError.
     */
    fun download(url: String?, fileName: String?, apk: Boolean): Observable<Float> {
        return Observable.create<Float> { emitter ->
            downloadFile(
                downloader = this@FileDownloader,
                apk = apk,
                fileName = fileName,
                url = url,
                emitter = emitter
            )
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    companion object {
        private fun downloadFile(
            downloader: FileDownloader,
            apk: Boolean,
            fileName: String?,
            url: String?,
            emitter: ObservableEmitter<Float>
        ) {
            try {

                with(downloader) {
                    // java.io.File.delete removes a directory only when it is empty, so a base
                    // folder that still holds files is kept and mkdirs then does nothing.
                    fileStorageManager.getDirectory(
                        fileDir = fileStorageManager.getBaseDir(),
                        isCreate = true,
                        isDelete = true
                    )
                    // Variable to store the result
                    var resultFileName = fileName
                    if (apk) {
                        // Example: "app" becomes "app.apk" and "App.APK" stays as it is. A null
                        // name becomes "null.apk" through the string template.
                        resultFileName = fileName?.takeIf { it.endsWith(".apk", ignoreCase = true) } ?: "$fileName.apk"
                    }
                    // With both flags false, this only builds the File for the target path and
                    // touches nothing on disk.
                    val file = fileStorageManager.getDirectory(
                        fileDir = "${fileStorageManager.getBaseDir()}/$resultFileName/",
                        isCreate = false,
                        isDelete = false
                    )
                    val downloadUrl = URL(url)
                    // This connection supplies only contentLength, and the body is read through a
                    // separate openStream call below.
                    val connection = downloadUrl.openConnection()
                    connection.connect()

                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    // (then, or for a zero length, no progress is sent; the download still completes)
                    val fileLength = connection.contentLength
                    // download the file
                    val input: InputStream = BufferedInputStream(downloadUrl.openStream(), 8192)
                    val output: OutputStream = FileOutputStream(file)
                    val data = ByteArray(1024)
                    var total: Long = 0
                    var count: Int

                    while (input.read(data).also { count = it } != -1) {

                        total += count.toLong()
                        // publishing the progress....
                        output.write(data, 0, count)
                        // Integer division keeps whole percents: 512 of 2048 bytes gives
                        // 512*100/2048 = 25, which is emitted as 0.25.
                        if (fileLength > 0) emitter.onNext(((total * 100 / fileLength).toFloat()) / 100)
                    }

                    // flushing output
                    output.flush()
                    // closing streams
                    output.close()
                    input.close()
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // The new Throwable keeps only the message, so the caller loses the original
                // exception type and stack trace.
                if (!emitter.isDisposed) emitter.onError(Throwable(e.message))
            }
        }
    }
}
