/*
 * Bundles a source URI with a target file name and an optional extension.
 */
package app.filecopy

import android.net.Uri

data class FileCopyParams(val uri: Uri, val fileName: String, val extension: String?)
