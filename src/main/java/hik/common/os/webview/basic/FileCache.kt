/*
 * Holds a file's text content together with its name and extension.
 */
package hik.common.os.webview.basic

import androidx.annotation.Keep

@Keep
data class FileCache(
    val content: String,
    val fileName: String,
    val fileExtension: String,
)
