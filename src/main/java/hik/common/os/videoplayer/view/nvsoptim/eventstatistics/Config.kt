/*
 * Holds the event id that event-statistics reporting reads.
 */
package hik.common.os.videoplayer.view.nvsoptim.eventstatistics

/**
 * 事件统计中的事件Id
 */
class Config {
    companion object {
        const val EVENT_ID = "110604"
    }
}
