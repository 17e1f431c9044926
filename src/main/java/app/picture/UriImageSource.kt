package app.picture

import android.net.Uri

/**
 * Wraps a Uri as a ResourceKey2, printed as Data(value=...).
 */
data class UriImageSource(
    val uri: Uri
) : ResourceKey2 {
    override fun toString(): String = "Data(value=$uri)"
}
