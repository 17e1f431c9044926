/*
 * Holds a download's destination file path and an optional thumbnail path, both mutable.
 */
package hik.common.os.playersdk.stream

data class DownloadPath(
    var dstFilePath: String,
    var thumbnailsPath: String? = null,
)
