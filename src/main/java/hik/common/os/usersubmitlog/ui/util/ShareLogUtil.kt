/*
 * Packs the chosen log files into one archive under the external cache folder and opens the system
 * share chooser for it. shareFiles creates a timestamped target file, fills it through
 * UploadLogUtil.gzipFiles, and then passes it to shareCompressedFile, which turns it into a
 * content URI for the send intent. If nothing is written or an exception is thrown, the fail
 * callback runs.
 */
package hik.common.os.usersubmitlog.ui.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import hik.common.os.usersubmitlog.upload.UploadLogUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 压缩并分享日志
 */
object ShareLogUtil {
    /**
     * 分享压缩文件
     */
    private fun shareCompressedFile(context: Context, compressedFile: File) {
        // The authority must match a FileProvider registered for this package with this suffix
        // that covers the cache folder, otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".usersubmitlog.fileprovider",
            compressedFile
        )
        Intent(Intent.ACTION_SEND).apply {
            type = "application/zip"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.let {
            // A null title leaves the chooser with the system's default heading.
            context.startActivity(Intent.createChooser(it, null))
        }
    }

    suspend fun shareFiles(
        context: Context, selectedFilePaths: List<String>,
        fail: () -> Unit
    ) {
        // 创建压缩文件
        val compressedFilesDir = File(context.externalCacheDir, "compressed_logs")
        if (!compressedFilesDir.exists()) {
            compressedFilesDir.mkdirs()
        }
        val fileName = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss",
            Locale.ENGLISH
        ).format(Date()) + ".zip"
        val compressedFile = File(compressedFilesDir, fileName)
        try {
            UploadLogUtil.gzipFiles(selectedFilePaths, compressedFile)
            // A missing file after compression is treated as a failure, the same as an exception.
            if (compressedFile.exists()) {
                shareCompressedFile(context, compressedFile)
            } else {
                fail.invoke()
            }
        } catch (e: Exception) {
            // The callback is switched onto the main dispatcher before it runs.
            withContext(Dispatchers.Main) {
                fail.invoke()
            }
            e.printStackTrace()
            // Removes any partly written archive so it is not left in the cache.
            compressedFile.delete()
        }
    }
}
