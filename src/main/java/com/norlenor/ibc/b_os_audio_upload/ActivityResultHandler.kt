/*
 * Handles the audio picker's activity result for a Flutter method call. On an IO coroutine it
 * copies the picked content into the app's external cache, then answers pendingResult with the
 * copy's absolute path or an error code. pendingResult is cleared after each answer, so a result
 * is sent once.
 */
package com.norlenor.ibc.b_os_audio_upload

import android.app.Activity
import android.content.Intent
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ActivityResultHandler(private val activity: FragmentActivity) :
    PluginRegistry.ActivityResultListener {

    /**
     * Must be set before the picker returns; while it is null, answers are silently dropped.
     */
    var pendingResult: MethodChannel.Result? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Request code used when picking the audio file
        if (requestCode != 1001)
            return false

        val uri = data?.data
        // Cancelled picks and results without a URI answer code -1 at once; returning true marks
        // the request as handled.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            pendingResult?.error("-1", "Cancel,No Data", null)
            pendingResult = null
            return true
        }

        activity.lifecycleScope.launch {

            var isNoPermission = false

            val filePath = withContext(Dispatchers.IO) {
                try {
                    val externalCacheDir = activity.externalCacheDir
                    val cursor = activity.contentResolver.query(uri, null, null, null, null)
                    val fileName = if (cursor != null) cursor.use {
                        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (!cursor.moveToFirst()) {
                            // An empty cursor becomes code -2 instead of a copy failure; the flag
                            // is read after withContext returns.
                            isNoPermission = true
                            return@withContext null
                        }
                        cursor.getString(columnIndex).also {
                            cursor.close()
                        }.let { File(it).name }
                    } else {
                        // Without a cursor, the URI's last path segment names the file; a null
                        // segment throws and ends as code -1.
                        uri.lastPathSegment!!.let { File(it).name }
                    }
                    // File(it).name strips directory parts, and this check rejects names that
                    // would resolve to the cache directory or its parent.
                    require(fileName.isNotEmpty() && fileName != "." && fileName != "..") {
                        "Invalid file name"
                    }

                    File(externalCacheDir, fileName).also { tempFile ->
                        activity.contentResolver
                            .openInputStream(uri)
                            ?.use { input ->
                                tempFile.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                    }.absolutePath
                } catch (e: Exception) {
                    // Any exception here, including a failed require, turns into code -1.
                    null
                }
            }

            if (filePath != null) {
                pendingResult?.success(mapOf("url" to filePath))
            } else if (isNoPermission) {
                pendingResult?.error("-2", "No Permission", null)
            } else {
                pendingResult?.error("-1", "Copy Data Fail", null)
            }
            pendingResult = null
        }

        return true
    }

}
