/*
 * Runnable that returns a result to the page. Action 0 passes it to notifySadpResult; any other
 * action calls functionName in the web view.
 */
package app.batchadd.web

import app.log.Logger2
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity

class JsCallbackTask(
    val functionName: String,
    val argument: String,
    val activity: DeviceBatchAddActivity,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> DeviceBatchAddActivity.notifySadpResult(activity, functionName, argument)
            else -> {
                // argument goes in unquoted, so it must already be a JS expression, such as JSON
                // object text, which yields f({...}).
                val jsCode = "javascript:$functionName($argument)"
                activity.webView.loadUrl(jsCode)
                Logger2.debug("DeviceBatchAddActivity", " sadp gotoJsCallback = $jsCode")
            }
        }
    }
}
