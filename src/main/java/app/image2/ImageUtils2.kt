/*
 * Groups small image-loading helpers. They cover the allowed bitmap configs, an empty OkHttp
 * header set, quiet closing, MIME lookup from a URL, detecting asset URIs, and turning a size
 * dimension plus a Coil Scale into pixels.
 */
package app.image2

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.size.PxDimension
import ezpm.track.ClassNameUtils
import coil.size.Scale
import java.io.Closeable
import okhttp3.Headers

object ImageUtils2 {

    val allowedConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

    val hardwareConfig = Bitmap.Config.HARDWARE
    val emptyHeaders = Headers.Builder().build()

    /**
     * Rethrows runtime exceptions from close but swallows checked ones.
     */
    fun Closeable.closeQuietly() {
        try {
            close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }

    fun getMimeType(mime: MimeTypeMap, url: String?): String? {
        return if (url.isNullOrBlank()) {
            null
        } else {
            // Strips the fragment, then the query, then keeps the text after the last slash and
            // the last dot. For example, a/b.photo.png?s=1#t gives png, and a name without a dot
            // is used whole.
            val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.')
            mime.getMimeTypeFromExtension(extension)
        }
    }

    // getRequestManager2 (coil's own View.requestManager, the ViewTargetRequestManager tag lookup) was copied in by the shrinker; no file calls it.

    fun Uri.isAndroidAssetUri(): Boolean {
        return scheme == "file" && pathSegments.firstOrNull() == "android_asset"
    }

    /**
     * A PxDimension yields its pixel count. Any other dimension maps to Int.MIN_VALUE for FILL and
     * Int.MAX_VALUE for FIT.
     */
    fun getDimension(dimension: ClassNameUtils, scale: Scale): Int {
        return when (dimension) {
            is PxDimension -> dimension.px
            else -> when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }
    }
}
