package notify

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Reads picked documents: their names and a local copy to upload. */
object FileUtils {

    /** The document's name as its provider shows it, or null when it has none. */
    fun getFileName(context: Context, uri: Uri?): String? {
        uri ?: return null
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment
    }

    fun getDisplayName(context: Context, uri: Uri?): String? = getFileName(context, uri)

    /**
     * A path to the document's content: a file Uri gives its own path, other Uris are copied into
     * the cache folder under the document's name. Null when the content cannot be read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val name = getFileName(context, uri) ?: return null
        val copy = File(context.cacheDir, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return copy.absolutePath
    }

    fun isFileTooLarge(file: File, maxBytes: Int): Boolean = file.length() > maxBytes
}
