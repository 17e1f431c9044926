/*
 * Writes the captured bytes to a JPEG in the given cache directory and returns a Uri for it; the
 * timestamp in the name gives each capture its own file.
 */
package hik.business.os.convergence.manager.arpanel

import android.app.Activity
import android.net.Uri
import ezpm.util6.CommonUtils2
import java.io.File

internal suspend fun captureUri(
    cacheDir: File,
    deviceSerial: String,
    result: ByteArray,
    context: Activity
): Uri? {
    val file = File(cacheDir, "capture_${deviceSerial}_${System.currentTimeMillis()}.jpg")
    file.writeBytes(result)
    return CommonUtils2.getApkUri(context, file)
}
