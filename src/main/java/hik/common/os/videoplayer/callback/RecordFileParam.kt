package hik.common.os.videoplayer.callback

/**
 * 录像切片查询参数
 *
 * @param targetType 事件类型：视频丢失-VIDEO_LOSS/运动检测-MOTION_DETECTION/视频遮挡-VIDEO_TAMPER
 * @param beginTime 播放进度条时间，开始时间：YYYY-MM-dd(当天 0 点)
 * @param endTime 播放进度条时间，结束时间：YYYY-MM-dd(23:59:59)
 * @param timeType 卡口时间：START-上卡口/END-下卡口
 */
class RecordFileParam(
    var targetType: Int? = null,
    var beginTime: String,
    var endTime: String,
    var timeType: Int = 1,
    var pageIndex: Int = 0,
    var pageSize: Int = 500,
) {
    /**
     * Builds a new instance, so later edits to its times or paging leave this one unchanged.
     */
    fun copy() = RecordFileParam(
        targetType, beginTime, endTime, timeType, pageIndex, pageSize
    )
}
