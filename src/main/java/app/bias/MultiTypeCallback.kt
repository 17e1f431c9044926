package app.bias

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * One class that serves several roles, told apart by [kind]. Written so far: kind 15, the result
 * of NetworkUtils.findNativeLibrary: the APK (still open; the caller closes it) and the entry of
 * the native library found in it.
 */
class MultiTypeCallback(val kind: Int, val flag: Boolean) {

    var zipFile: ZipFile? = null

    var entry: ZipEntry? = null
}
