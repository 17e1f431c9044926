/*
 * Builds a cache key for local file images that changes when the file changes, by appending the
 * file's last-modified time. A source qualifies only if it has a path, its scheme is file or null,
 * its path does not start with android_asset, and the flag read through ImageUtils2.extra is true.
 * Any other case returns null.
 */
package app.format2

import android.content.ContentResolver
import app.coil.ImageSource
import app.coil.ImageUtils2
import app.image.result.FetchContext
import app.image.result.RequestDefaults
import okio.Path.Companion.toPath

class FileKeyer : ValueFormatter {
    override fun format(data: Any, context: FetchContext): String? {
        data as ImageSource
        if ((data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) && data.path != null) {
            if (data.scheme != ContentResolver.SCHEME_FILE || ImageUtils2.pathSegments(data).firstOrNull() != "android_asset") {
                val bool =
                    ImageUtils2.extra(context, RequestDefaults.falseValue) as Boolean
                if (bool) {
                    val path = ImageUtils2.filePath(data)
                    if (path != null) {
                        val lastModifiedAtMillis = context.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
                        // The key is the source's string form, a dash, and the modification time
                        // in milliseconds.
                        return "$data-$lastModifiedAtMillis"
                    }
                }
            }
        }
        return null
    }
}
