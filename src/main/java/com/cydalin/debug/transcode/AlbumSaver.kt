/*
 * Writes a video file into the shared Movies folder: through a MediaStore entry on Android 10 and
 * later, or by a plain file copy on older systems.
 */
package com.cydalin.debug.transcode

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.cydalin.utils.Utils
import java.io.File
import java.io.FileInputStream

/**
 * Copies a transcoded video into the phone's album (Movies) under the given display name.
 */
internal object AlbumSaver {

    /** True when the copy was made; false for a missing file or any failure. */
    fun saveToAlbum(context: Context, filePath: String, displayName: String): Boolean {
        val source = File(filePath)
        if (!source.isFile) return false
        return try {
            // On Q and later the album entry is inserted first, and the file's bytes are then
            // streamed into it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                val copied = try {
                    // A null output stream counts as a failed copy, the same as an exception
                    // thrown while copying.
                    resolver.openOutputStream(uri)?.use { out -> FileInputStream(source).use { it.copyTo(out) } } != null
                } catch (e: Exception) {
                    false
                }
                // Deletes the entry a failed copy left behind, so no empty video stays in the
                // album.
                if (!copied) resolver.delete(uri, null, null)
                copied
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                // On older systems the result is what Utils.copyFile returns; the target is
                // displayName inside the public Movies directory.
                Utils.copyFile(source, File(dir, displayName))
            }
        } catch (e: Exception) {
            false
        }
    }
}
