/*
 * Converts image request data by selector, returning null where it does not fit. Resource ids and
 * named android.resource Uris both become android.resource Uris carrying the numeric id, resolved
 * through the request's context.
 */
package ezpm.ma

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import ezpm.imagerequest.ImageOptions
import ezpm.imageutil.isAndroidAssetUri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class UriMapper(
    val selector: Int,
) {
    fun convert(data: Any, request: ImageOptions): Any? =
        when (selector) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (uri.isAndroidAssetUri()) {
                    null
                } else {
                    val scheme = uri.scheme
                    // Only scheme-less or file Uris with an absolute path of at least one segment
                    // qualify, e.g. "/sdcard/a.jpg" but not "a.jpg".
                    if ((scheme == null || scheme == ContentResolver.SCHEME_FILE) && uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                        // Without a scheme the whole Uri string is used as the path.
                        if (uri.scheme != ContentResolver.SCHEME_FILE) File(uri.toString()) else uri.path?.let { File(it) }
                    } else {
                        null
                    }
                }
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val resourceId = (data as Number).toInt()
                val context = request.context

                try {
                    // Only confirms that the id exists; a missing resource makes convert return
                    // null.
                    context.resources.getResourceEntryName(resourceId) ?: return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }

                val packageName = context.packageName
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId".toUri()
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                    null
                } else {
                    val packageName = uri.authority.orEmpty()
                    val packageManager = request.context.packageManager
                    val resources = packageManager.getResourcesForApplication(packageName)
                    // Segment 0 is the type and segment 1 the name; getIdentifier gives 0 on no
                    // match, which throws below.
                    val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                    if (resId == 0) error("Invalid android.resource URI: $uri")
                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId".toUri()
                }
            }
            else -> (data as String).toUri()
        }
}
