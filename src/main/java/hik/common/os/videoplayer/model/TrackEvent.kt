package hik.common.os.videoplayer.model

/**
 * 链路追踪上报的事件（见 IOSVPEventRecordDelegate.trackEvent）
 */
enum class TrackEvent {
    /** 录像事件请求结束 */
    REQUEST_EVENT_FINISHED
}
