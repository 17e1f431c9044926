/*
 * Holds one recorded segment's id, start and end times, type values and raw source, plus mutable
 * list state: selection, progress, download status and local video path.
 */
package hik.common.os.videoplayer.view.palybackpanel

class RecordSegmentData(
    val id: String,
    val start: Long,
    val end: Long,
    val type: List<Int>,
    val raw: Any?
) {
    var isSelect: Boolean = false
    var progress: Int = 0

    /**
     * 下载状态
     */
    var downloadStatus: Int = 0

    /**
     * 视频路径
     */
    var videoPath: String = ""

    fun duration(): String {
        return ""
    }
    fun startTime(): String {
        return ""
    }
}
