/*
 * Callback contract for reporting a JavaScript start and the begin, end and log of events.
 */
package hik.common.os.webview.basic

interface StatisticEvent {

    fun jsStartEvent(value: String)

    fun beginEvent(data: JsEvent)

    fun endEvent(data: JsEvent)

    fun logEvent(data: JsEvent)
}
