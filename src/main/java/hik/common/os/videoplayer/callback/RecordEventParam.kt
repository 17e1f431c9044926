/*
 * Mutable query parameters for recorded events in a time window, 500 per page by default; copy
 * duplicates every field, while isSame compares only the window.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.constant.OSVPConstant

/**
 * 录像事件查询参数
 *
 * @param type 事件类型：视频丢失-VIDEO_LOSS/运动检测-MOTION_DETECTION/视频遮挡-VIDEO_TAMPER
 * @param beginTime 播放进度条时间，开始时间：YYYY-MM-dd(当天 0 点)
 * @param endTime 播放进度条时间，结束时间：YYYY-MM-dd(23:59:59)
 * @param timeType 卡口时间：START-上卡口/END-下卡口
 */
class RecordEventParam(
    @OSVPConstant.EventTargetType var type: Int,
    var beginTime: String,
    var endTime: String,
    var timeType: Int = 1,
    var pageIndex: Int = 0,
    var pageSize: Int = 500,
) {
    fun copy() = RecordEventParam(
        type, beginTime, endTime, timeType, pageIndex, pageSize
    )

    /**
     * 其余字段不用判断，只比较开始时间和结束时间
     */
    fun isSame(param: RecordEventParam): Boolean {
        // Params with a different type or page still count as the same if both time strings match
        // exactly.
        return beginTime == param.beginTime && endTime == param.endTime
    }
}
