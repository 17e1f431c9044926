/*
 * Copies each content URI into the app cache directory on a background thread, pairing listUri
 * with listFileName by index. loadInBackground calls copyToCache for each entry and wraps the
 * returned absolute path, or any caught exception, in a CopyResult, so one failed copy does not
 * stop the rest. onStartLoading forces a fresh load each time loading starts.
 */
package app.filecopy

import android.content.AsyncTaskLoader
import android.content.Context
import android.net.Uri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException

class FileCopyLoader(private val listUri: List<Uri>, context: Context, private val listFileName: List<String>) : AsyncTaskLoader<List<CopyResult>>(context) {

    @Throws(IOException::class)
    fun copyToCache(uri: Uri, fileName: String): String {
        val cacheDirPath: String = context.cacheDir.path
        val separator = File.separator
        val targetPath = "$cacheDirPath$separator$fileName"
        val targetFile = File(targetPath)
        val cacheDirCanonical = File(cacheDirPath).canonicalPath
        // Rejects names whose canonical path leaves the cache directory, such as "../x"; the
        // trailing separator also rejects a name that resolves to the cache directory itself.
        if (!targetFile.canonicalPath.startsWith("$cacheDirCanonical$separator")) {
            throw IOException("Invalid file name: $fileName")
        }
        if (targetFile.exists()) {
            targetFile.delete()
        }
        BufferedInputStream(this.context.contentResolver.openInputStream(uri)).use { src ->
            BufferedOutputStream(targetFile.outputStream()).use { dest ->
                val buffer = ByteArray(1024)
                var len = src.read(buffer)
                while (len != -1) {
                    dest.write(buffer, 0, len)
                    len = src.read(buffer)
                }
            }
        }
        return targetFile.absolutePath
    }

    override fun loadInBackground(): List<CopyResult> {
        val results = ArrayList<CopyResult>(listUri.size)
        listUri.forEachIndexed { index, uri ->
            val result = try {
                // listFileName must be at least as long as listUri; a shorter list throws here and
                // becomes an error result.
                CopyResult(copyToCache(uri, listFileName[index]))
            } catch (e: java.lang.Exception) {
                CopyResult(e)
            }
            results.add(result)
        }
        return results.toList()
    }

    override fun onStartLoading() {
        super.onStartLoading()
        forceLoad()
    }
}
