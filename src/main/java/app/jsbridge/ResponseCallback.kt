/*
 * Replies to the page through a JsInvoker: types 0, 1 and 3 expect a Map, sent as is; other types
 * expect a Boolean, sent as result.
 */
package app.jsbridge

import hik.common.os.webview.JsInvoker

class ResponseCallback(
    private val callback: JsInvoker,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0, 1, 3 -> {
                callback.receiveMessage(value as Map<*, *>)
            }
            else -> {
                callback.receiveMessage(mapOf("result" to value as Boolean))
            }
        }
    }
}
