/*
 * Builds File paths under the app's external files directory, deleting and creating them on
 * request, and names the base folder that FileDownloader uses.
 */
package app.event

import android.content.Context
import java.io.File

class FileStorageManager(private val context: Context) {
    private val baseFolder = "/gdlottery"

    fun getBaseDir() = baseFolder

    fun getDirectory(fileDir: String, isCreate: Boolean, isDelete: Boolean): File {
        val file = File("${context.getExternalFilesDir(null)}/$fileDir/")
        if (isDelete) file.delete()
        if (isCreate) {
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return file
    }
}
