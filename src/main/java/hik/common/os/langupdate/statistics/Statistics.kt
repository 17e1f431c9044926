/*
 * Wraps EventStatisticsAgent so each statistics call is also logged and nothing it throws reaches
 * the caller. beginTime and endTime bracket a timed event by name, and opResult logs one event
 * that carries a single action-to-value pair.
 */
package hik.common.os.langupdate.statistics

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.langupdate.utils.L

object Statistics {

    @JvmStatic
    val TAG = "Statistics"

    /**
     * 开始事件
     */
    @JvmStatic
    fun beginTime(event: String) {
        // Any Throwable is caught here, not only exceptions, and it is only printed. A failing
        // statistics call therefore never interrupts the caller.
        try {

            L.d(TAG, "begin $event")
            EventStatisticsAgent.beginTime(event)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * 结束事件
     */
    @JvmStatic
    fun endTime(event: String) {
        try {

            L.d(TAG, "end $event")
            EventStatisticsAgent.endTime(event)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 设置操作结果事件
     */
    @JvmStatic
    fun opResult(result: OpResultEnum) {
        try {
            L.d(TAG, "opResult ${result.event} : ${result.action} : ${result.value}")
            EventStatisticsAgent.log(result.event, mapOf(result.action to result.value))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
