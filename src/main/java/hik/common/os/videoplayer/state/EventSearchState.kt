package hik.common.os.videoplayer.state

import hik.common.os.videoplayer.constant.OSVPConstant
import java.util.Calendar

/**
 * 事件录像的搜索任务状态数据类
 */
data class EventSearchState(
    /**
     * 事件录像的搜索 Id
     */
    val searchTaskId: Long,
    /**
     * 事件录像的开始时间
     */
    val beginTime: Calendar,
    /**
     * 事件录像的结束日期
     */
    val endTime: Calendar,
    /**
     * 搜索任务状态
     */
    @OSVPConstant.EventSearchState
    var state: Int,

) {
}
