package hik.common.os.videoplayer.model

/**
 * @Description:录像搜索开始时间
 */
data class EventTime(var searchRecordStartTime: Long = 0)
