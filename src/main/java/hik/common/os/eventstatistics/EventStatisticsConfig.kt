package hik.common.os.eventstatistics

import hik.common.os.eventstatistics.param.EventStatisticsOp

/**
 * Event statistics configuration, you can use the "plus" method to configure event statistics.
 */
class EventStatisticsConfig(
    /**
     * Statistical tool configuration.
     */
    val configOps: List<EventStatisticsOp> = listOf()
) {
    /**
     * Returns a new config with the op appended and leaves this one unchanged, so use the result.
     */
    operator fun plus(configOp: EventStatisticsOp): EventStatisticsConfig {
        return EventStatisticsConfig(configOps.plus(configOp))
    }
}
