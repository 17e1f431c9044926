/*
 * Runs image compression for a Flutter method call on a worker thread. It reads positional
 * arguments, optionally adds the EXIF rotation and swaps the target size for quarter turns. It
 * then passes the work to the format handler picked by index. Kind 0 writes to a file and replies
 * with that file's path, while any other kind replies with the compressed bytes. Both paths reply
 * null when the format is not registered or compression throws.
 */
package ezpm.imagecodec

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import app.registry.HandlerRegistry
import ezpm.debug.log
import ezpm.config.CompressConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ImageTask(val request: ImageRequest, val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> decodeFromFile(context, request)
            else -> compressToMemory(context, request)
        }
    }
}

private fun compressToMemory(context: Context, request: ImageRequest) {
    // Expected layout: path, width, height, quality, rotation, needExif, formatIndex, keepExif,
    // sampleSize, retryCount. A shorter list or a wrong type throws before any reply is sent.
    val input = request.call.arguments as List<Any>
    val filePath = input[0] as String
    var targetWidth = input[1] as Int
    var targetHeight = input[2] as Int
    val quality = input[3] as Int
    val rotationDegrees = input[4] as Int
    val needExif = input[5] as Boolean
    val formatIndex = input[6] as Int
    val keepExif = input[7] as Boolean
    val sampleSize = input[8] as Int
    val retryCount = input[9] as Int
    val format = HandlerRegistry.handlers[formatIndex]
    if (format == null) {
        request.log("No support format.")
        request.reply(null)
        return
    }
    var exifRotation = 0
    if (needExif) {
        // Only EXIF parsing sits inside the try, so a failure to read the file itself is not
        // absorbed here.
        val bytes = File(filePath).readBytes()
        try {
            exifRotation = ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees
        } catch (e: Exception) {
            // unreadable EXIF data leaves the rotation at 0
        }
    }
    // Example: a 800x600 target with EXIF 90 is passed as 600x800. Rotation becomes
    // rotationDegrees plus 90, with no wrap, so 270 plus 270 gives 540.
    if (exifRotation == 90 || exifRotation == 270) {
        val tmp = targetWidth
        targetWidth = targetHeight
        targetHeight = tmp
    }
    val rotation = rotationDegrees + exifRotation
    val outputStream = ByteArrayOutputStream()
    try {
        format.compress(
            context,
            filePath,
            outputStream,
            targetWidth,
            targetHeight,
            quality,
            rotation,
            keepExif,
            sampleSize,
            retryCount
        )
        request.reply(outputStream.toByteArray())
    } catch (e: Exception) {
        if (CompressConfig.showLog) {
            e.printStackTrace()
        }
        request.reply(null)
    } finally {
        outputStream.close()
    }
}

private fun decodeFromFile(context: Context, request: ImageRequest) {
    // This layout differs from the in-memory one: savePath is index 4, so the list has 11 entries,
    // ending with retryCount at 10.
    val input = request.call.arguments as List<Any>
    val filePath = input[0] as String
    var targetWidth = input[1] as Int
    var targetHeight = input[2] as Int
    val quality = input[3] as Int
    val savePath = input[4] as String
    val rotationDegrees = input[5] as Int
    val needExif = input[6] as Boolean
    var exifRotation = 0
    // Here EXIF is read before the format lookup, so the file is read even when the format turns
    // out to be unsupported.
    if (needExif) {
        val bytes = File(filePath).readBytes()
        try {
            exifRotation = ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees
        } catch (e: Exception) {
            exifRotation = 0
        }
    }
    val formatIndex = input[7] as Int
    val keepExif = input[8] as Boolean
    val sampleSize = input[9] as Int
    val retryCount = input[10] as Int
    val format = HandlerRegistry.handlers[formatIndex]
    if (format == null) {
        request.log("No support format.")
        request.reply(null)
        return
    }
    if (exifRotation == 90 || exifRotation == 270) {
        val tmp = targetWidth
        targetWidth = targetHeight
        targetHeight = tmp
    }
    val finalRotation = rotationDegrees + exifRotation
    var outputStream: OutputStream? = null
    try {
        // Opening the output inside the try means an unwritable savePath replies null, and the
        // finally clause closes the stream only if it was opened.
        outputStream = FileOutputStream(File(savePath))
        format.compress(
            context,
            filePath,
            outputStream,
            targetWidth,
            targetHeight,
            quality,
            finalRotation,
            keepExif,
            sampleSize,
            retryCount
        )
        request.reply(savePath)
    } catch (e: Exception) {
        if (CompressConfig.showLog) {
            e.printStackTrace()
        }
        request.reply(null)
    } finally {
        outputStream?.close()
    }
}
