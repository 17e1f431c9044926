/*
 * Makes model files available under FileManager.resourcePath, either by copying them from the
 * app's assets or by downloading them, and tracks each key's progress as an integer in
 * GlobalHolder.resourceStatus under the key's name. init and checkResourceReady decide whether a
 * key needs work. processResource marks the key as in progress and, on a background coroutine,
 * writes the data to a "<key>.tmp" file, copies it to the final name, and records ready or failed.
 * Callers poll checkResourceReady, which returns a path only once the status is ready and the file
 * exists.
 */
package com.cydalin.common

import com.cydalin.utils.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object ResourceProvider {
    fun init() {
        ResourceKey.HOWLING_SUPPRESS_MODEL_V4.let {
            // Both keys handled here have no download URL, so they are copied from assets. Either
            // one is redone when its status is not ready or its final file is missing, for example
            // after the directory was cleared.
            if (GlobalHolder.resourceStatus.decodeInt(it.name) != 3
                || !File("${FileManager.resourcePath}/${it.name}").exists()
            ) {
                processResource(it)
            }
        }
        ResourceKey.HOWLING_SUPPRESS_48K_MODEL.let {
            if (GlobalHolder.resourceStatus.decodeInt(it.name) != 3
                || !File("${FileManager.resourcePath}/${it.name}").exists()
            ) {
                processResource(it)
            }
        }
    }

    fun checkResourceReady(key: ResourceKey, reload: Boolean): String? {
        val state = GlobalHolder.resourceStatus.decodeInt(key.name)
        LogHelper.i("PlayerMW") { "checkResourceReady ${key.name} state:$state" }

        // A state of 1 never restarts work, so repeated polls during a copy launch no duplicates.
        // A failed, unset or ready-but-missing state is retried only when reload is true. Even
        // then this call returns null, so the caller must check again later.
        val result = when {
            state == 3 && File("${FileManager.resourcePath}/${key.name}").exists() -> {
                FileManager.resourcePath + "/" + key.name
            }

            state != 1 && reload -> {
                processResource(key)
                null
            }

            else -> null
        }

        LogHelper.i("PlayerMW") { "checkResourceReady ${key.name} $result" }
        return result
    }

    private fun processResource(key: ResourceKey) {
        // Status: 1 = in progress, 2 = failed, 3 = ready
        GlobalHolder.resourceStatus.encode(key.name, 1)
        // The status is written only after the awaited work finishes, so it stays at 1 for the
        // whole copy or download.
        GlobalScope.launch {
            val result = GlobalScope.async {
                try {
                    // Keys with a URL are downloaded and the others come from assets. A key with
                    // neither gives a null file and ends with status 2.
                    val file = if (getDownloadUrl(key).isNullOrEmpty()) {
                        localResource(key)
                    } else {
                        downloadResource(key)
                    }
                    if (file != null) {
                        // Passing true overwrites any stale final file. The .tmp file stays where
                        // it is.
                        file.copyTo(
                            File("${FileManager.resourcePath}/${key.name}"),
                            true
                        )
                        return@async true
                    }
                } catch (e: Exception) {
                    // Any exception, including a failed copy, falls through to false and so to
                    // status 2.
                    LogHelper.w("PlayerMW", "copy resource failed ${key.name}", e)
                }
                false
            }.await()
            GlobalHolder.resourceStatus.encode(key.name, if (result) 3 else 2)
        }
    }

    private fun clearResource(pathName: String) {
        // Removes only the file and leaves the stored status as it is.
        val path = "${FileManager.resourcePath}/$pathName"
        Utils.deleteFile(path)
    }

    private fun getDownloadUrl(key: ResourceKey): String? {
        // Only the first three model versions have URLs. V4 and the 48K model map to null here,
        // which routes them to localResource.
        val url = when (key) {
            ResourceKey.HOWLING_SUPPRESS_MODEL -> "https://cdn.example/models/model_v1.mnn"
            ResourceKey.HOWLING_SUPPRESS_MODEL_V2 -> "https://cdn.example/models/model_v2.mnn"
            ResourceKey.HOWLING_SUPPRESS_MODEL_V3 -> "https://cdn.example/models/model_v3.mnn"
            else -> null
        }
        return url
    }

    private fun getLocalAssetsName(key: ResourceKey): String? {
        val name = when (key) {
            ResourceKey.HOWLING_SUPPRESS_48K_MODEL -> "HOWLING_SUPPRESS_48K_MODEL.mnn"
            ResourceKey.HOWLING_SUPPRESS_MODEL_V4 -> "Oblatix_Audio_Enhance_Model_Up_16K_v2.bin"
            else -> null
        }
        return name
    }

    private fun downloadResource(key: ResourceKey): File? {
        val downloadUrl = getDownloadUrl(key) ?: return null
        var connection: HttpURLConnection? = null
        var outputStream: BufferedOutputStream? = null
        return try {
            connection = URL(downloadUrl).openConnection() as HttpURLConnection
            connection.apply {
                connectTimeout = 10000
                // Both the connect and read timeouts end up as 10000 ms.
                readTimeout = connectTimeout
                val userAgent = "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)"
                setRequestProperty("User-Agent", userAgent)
            }

            val inputStream = connection.inputStream
            // Data goes to a .tmp file first, so the final name only appears through the copy in
            // processResource.
            val resourceFile = File("${FileManager.resourcePath}/${key.name}.tmp")
            Utils.createDirectory(FileManager.resourcePath)
            LogHelper.i("PlayerMW") { "download resource start ${key.name}" }
            outputStream = BufferedOutputStream(FileOutputStream(resourceFile))
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            connection.disconnect()
            // Setting these to null after a normal release keeps finally from releasing them
            // twice. If an exception occurs, they are still set, so finally disconnects and closes
            // them.
            connection = null
            outputStream.flush()
            LogHelper.i("PlayerMW") { "download resource end ${key.name}" }
            closeQuietly(outputStream)
            outputStream = null
            resourceFile
        } catch (e: Exception) {
            LogHelper.w("PlayerMW", "download resource failed ${key.name}", e)
            null
        }finally {
            connection?.disconnect()
            outputStream?.let { closeQuietly(it) }
        }
    }

    private fun localResource(key: ResourceKey): File? {
        val resName = getLocalAssetsName(key) ?: return null
        var inputStream: InputStream? = null
        var outputStream: BufferedOutputStream? = null
        return try {
            // The asset name comes from getLocalAssetsName and is opened through the application's
            // AssetManager.
            inputStream = GlobalHolder.application.assets.open(resName)
            val resourceFile = File("${FileManager.resourcePath}/${key.name}.tmp")
            Utils.createDirectory(FileManager.resourcePath)
            LogHelper.i("PlayerMW") { "local resource start ${key.name}" }
            outputStream = BufferedOutputStream(FileOutputStream(resourceFile))
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            inputStream.let { closeQuietly(it) }
            // As in downloadResource, nulling after closing leaves finally to handle only the
            // streams an exception left open.
            inputStream = null
            outputStream.flush()
            LogHelper.i("PlayerMW") { "local resource end ${key.name}" }
            outputStream.let { closeQuietly(it) }
            outputStream = null
            resourceFile
        } catch (e: Exception) {
            LogHelper.w("PlayerMW", "local resource failed ${key.name}", e)
            null
        } finally {
            inputStream?.let { closeQuietly(it) }
            outputStream?.let { closeQuietly(it) }
        }
    }
}
