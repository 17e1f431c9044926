/*
 * Holds one record download's time range and file paths, plus mutable progress.
 */
package hik.common.os.videoplayer.view.download

class OSVPRecordDownloadData(
    val slideStart: Long,
    val selectedStart: Long,
    val selectedEnd: Long,
    val videoPath: String,
    val thumbnailPath: String
) {
    var progress = 0
}
