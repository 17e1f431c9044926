package hik.common.os.videoplayer.dailyreport

/**
 * 反馈状态数据
 */
data class FeedbackState(val accuracy: Int = -1)
