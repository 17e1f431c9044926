/*
 * Implements Persistence with two separate stores: string key/values in a private
 * SharedPreferences file, and Base64-decoded files under a folder in the external cache directory.
 * getCache and setCache only touch the preferences. saveFile and clearCache only touch the folder,
 * so clearing the cache leaves stored key/values intact.
 */
package hik.common.os.webview.basic

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

internal class SharePreferencePersistence(context: Context) : Persistence {

    companion object {
        @Deprecated("after change the implement impl, not use")
        private const val NAME = "hik.common.os.web.js:cache"
        @Deprecated("after change the implement impl, not use")
        private const val CACHE_PATH = "H5_FileCache"
    }

    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    private val parentPath =
            File(context.getExternalCacheDir(), CACHE_PATH)

    /**
     * Works depth-first: children go before their directory, since a non-empty directory cannot be
     * deleted. Delete results are ignored.
     */
    private fun delete(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    delete(it)
                }
                file.delete()
            } else if (file.isFile) {
                file.delete()
            }
        }
    }

    override fun clearCache() {
        delete(parentPath)
    }

    /**
     * Output keeps the input order and length; a key with no stored entry yields a null value.
     */
    override fun getCache(data: List<String>): List<JsCache> {
        return data.map {
            JsCache(
                key = it,
                value = preferences.getString(it, null)
            )
        }
    }

    override fun saveFile(data: FileCache): File? {
        if (!parentPath.exists()) {
            parentPath.mkdirs()
        }

        try {
            val name = "${data.fileName}.${data.fileExtension}"
            val file = File(parentPath, name)
            // Refuses names that resolve outside the cache folder and returns null. For example,
            // fileName "../x" resolves one level up, so the prefix check fails.
            if (!file.canonicalPath.startsWith(parentPath.canonicalPath + File.separator)) {
                return null
            }
            FileOutputStream(file).use { fos ->
                fos.write(Base64.decode(data.content, Base64.DEFAULT))
            }
            return file
        } catch (e: Exception) {
            return null
        }
    }

    override fun setCache(data: List<JsCache>) {
        val editor = preferences.edit()

        data.forEach {
            // A null value removes the key. All edits are committed together by apply,
            // asynchronously.
            if (it.value == null) {
                editor.remove(it.key)
            } else {
                editor.putString(it.key, it.value)
            }
        }

        editor.apply()
    }
}
