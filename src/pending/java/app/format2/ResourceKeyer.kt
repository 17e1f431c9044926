/*
 * Builds a cache key from an ImageSource, chosen by type. Type 0 keys android.resource sources by
 * the source plus the current night-mode bits, so light and dark variants get separate keys, and
 * returns null for other schemes. Any other type uses the URI string.
 */
package app.format2

import android.content.ContentResolver
import android.content.res.Configuration
import app.coil.ImageSource
import app.image.result.FetchContext

class ResourceKeyer(
    val type: Int
) : ValueFormatter {
    override fun format(data: Any, context: FetchContext): String? {
        when (type) {
            0 -> {
                data as ImageSource
                return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    "$data:${context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
                } else {
                    null
                }
            }
            else -> {
                data as ImageSource
                return data.uriString
            }
        }
    }
}
