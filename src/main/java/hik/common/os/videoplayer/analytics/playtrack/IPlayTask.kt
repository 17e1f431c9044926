/*
 * Describes one timed playback step with its outcome and extras, convertible to a tracking map.
 */
package hik.common.os.videoplayer.analytics.playtrack

/****************************************
 * 一个播放，可能需要好几个分段请求（子任务-耗时事件），每个分段请求都是一个 IPlayTask
 ****************************************/
interface IPlayTask {
    val taskType: PlayTaskType
    val startTime: Long
    val endTime: Long
    /**
     * Defaults to endTime - startTime, e.g. 1500 - 1200 = 300.
     */
    val duration: Long
        get() = endTime - startTime
    val isSuccess: Boolean
    val extraParams: Map<String, String>
    val errorMessage: String?
    val isValid: Boolean

    fun toTrackingMap(): Map<String, String>
}
