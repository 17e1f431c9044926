/*
 * Forwards the page's statistics begin, end and log events to the StatisticEvent implementation
 * and drops null payloads. It also measures how long the page's script takes to start after
 * recordStartLoadTime.
 */
package hik.common.os.webview.basic

import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode

class EventProtocol internal constructor(
    private val impl: StatisticEvent,
) {
    var startLoadTime = 0L

    @JsFunction(value = "statistics_beginEvent", threadMode = ThreadMode.BACKGROUND)
    fun beginEvent(data: JsEvent?) {
        if (data == null) return
        impl.beginEvent(data)
    }

    @JsFunction(value = "statistics_endEvent", threadMode = ThreadMode.BACKGROUND)
    fun endEvent(data: JsEvent?) {
        if (data == null) return
        impl.endEvent(data)
    }

    @JsFunction(value = "statistics_logEvent", threadMode = ThreadMode.BACKGROUND)
    fun logEvent(data: JsEvent?) {
        if (data == null) return
        impl.logEvent(data)
    }

    fun recordStartLoadTime() {
        startLoadTime = System.currentTimeMillis()
    }

    @JsFunction(value = "timing_jsStart", threadMode = ThreadMode.BACKGROUND)
    fun jsStartEvent(data: TimeEvent?) {
        if (data == null) return
        val startLoadTime = startLoadTime
        val jsStartTime = data.time
        val diff = jsStartTime - startLoadTime
        // Example: a start of 1000 and a data.time of 1350 send the link followed by 350.
        // Resetting startLoadTime to 0 makes later reports be ignored until recordStartLoadTime
        // runs again. A zero start or a non-positive difference sends nothing.
        if (startLoadTime <= 0 || diff <= 0) return
        this.startLoadTime = 0L
        val msg = "${data.link} $diff"
        impl.jsStartEvent(msg)
    }

}
