package hik.common.os.eventstatistics.oblatix

import hik.common.os.eventstatistics.param.EZEventType

interface IOblatixAnalyticsListener {
    /**
     * oblatixKey is the numeric id the caller resolved from key.
     */
    fun logEvent(key: String, oblatixKey: Int, data: Map<String, String>?)

    fun logEventExtend(key: String, ezEventType: EZEventType, data: Map<String, String>?)
}
