package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.TrackEvent

/**
 * 事件记录回调
 * 接入产品需根据自身规则 统计数据
 */
interface IOSVPEventRecordDelegate {

    /**
     * 记录事件开始
     */
    fun recordEventBegin(eventId: String, params: Map<String, String>?)

    /**
     * 记录事件结束
     */
    fun recordEventEnd(eventId: String, params: Map<String, String>?, isSuccess: Boolean?)

    /**
     * 记录事件
     */
    fun recordEvent(eventId: String, params: Map<String, String>?)

    /**
     * 添加业务事件到链路追踪
     */
    fun addLogEvent(eventId: String?, resource: IOSVPPlayResource?)

    /**
     * 上报信息事件
     */
    fun recordInfoEventForHc(eventId: String, param: String) {
    }

    /**
     * 链路追踪上报
     */
    fun trackEvent(key: TrackEvent, params: Map<String, String>?) {

    }

}
