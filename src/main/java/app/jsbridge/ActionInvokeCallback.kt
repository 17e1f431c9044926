/*
 * Forwards each received map, unwrapped, to the named JavaScript action; the type value does not
 * change the outcome.
 */
package app.jsbridge

import hik.common.os.webview.JsInvoker

class ActionInvokeCallback(
    private val callback: JsInvoker,
    private val actionName: String,
    private val type: Int
) : (Map<*, *>) -> Unit {
    override fun invoke(map: Map<*, *>) {
        when (type) {
            else -> {
                callback.invokeActionWithoutWrap(actionName, map)
            }
        }
    }
}
