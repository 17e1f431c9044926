/*
 * Adapts Logger2 to the webview library's Loggable interface by forwarding debug and error calls
 * unchanged.
 */
package app.device

import app.log.Logger2
import hik.common.os.webview.utils.Loggable

class LogDelegate : Loggable {
    override fun d(tag: String, msg: String) {
        Logger2.d(tag, msg)
    }

    override fun e(tag: String, msg: String, exception: Throwable) {
        Logger2.e(tag, msg, exception)
    }
}
