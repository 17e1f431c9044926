package hik.common.os.videoplayer.dailyreport

/**
 * 事件详情数据
 */
data class EventDetailData(val captionDetail: String? = null)
