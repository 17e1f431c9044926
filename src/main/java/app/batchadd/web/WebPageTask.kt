/*
 * Carries out page steps of the batch-add activity on the UI thread, chosen by an action code. The
 * data-push branches send three scripts in a fixed order (device list, grayscale flags, then
 * permissions) and afterwards remove the web view's page listener.
 */
package app.batchadd.web

import app.strings.logPair
import app.webjs.WebJsHelper
import ezpm.callbacks2.DispatchFunction
import ezpm.util2.CommonUtils2
import ezpm.util4.AppHelpers
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity
import org.json.JSONObject

/**
 * Runs a web page step of [DeviceBatchAddActivity] on the UI thread:
 * 0 and 2 push the initial data into the page, 1 opens the device config pop,
 * any other value leaves the page.
 */
class WebPageTask(
    val activity: DeviceBatchAddActivity,
    val action: Int,
) : Runnable {
    override fun run() {
        val a = activity
        when (action) {
            0 -> {
                // With fromLocalAdd set, action 0 sends nothing and leaves the page listener in
                // place.
                if (!a.fromLocalAdd) {
                    // initJsonStr is inserted verbatim, so it must already be valid JS such as
                    // JSON text.
                    a.webView.loadUrl("javascript:setDeviceList(${a.initJsonStr})")
                    val grayscaleJson = JSONObject().apply {
                        // This is false unless an installer entity exists and is a grayscale
                        // release, so with no installer entity the page receives
                        // {"supportRalmeNo":false}.
                        put("supportRalmeNo", LoginServer.getInstance().installerEntity?.isGrayscaleRelease ?: false)
                    }
                    a.webView.loadUrl("javascript:setGrayscaleFunctions($grayscaleJson)")
                    a.webView.loadUrl(WebJsHelper.buildPermissionScript())
                    logPair(
                        " sadp onPageFinished mInitJsonStr= ",
                        a.initJsonStr,
                        "DeviceBatchAddActivity"
                    )
                    a.webView.setPageListener(null)
                }
            }

            1 -> {
                CommonUtils2.showBlurBackground(a)
                // The pop's result is handed to a DispatchFunction bound to the activity with code
                // 1.
                val onResult = DispatchFunction(a, 1)
                AppHelpers.showDeviceConfigPop(
                    a, true, { result -> onResult(result) }
                )
            }

            2 -> {
                // Same sequence as action 0, but it runs unconditionally.
                a.webView.loadUrl("javascript:setDeviceList(${a.initJsonStr})")
                val grayscaleJson = JSONObject().apply {
                    put("supportRalmeNo", LoginServer.getInstance().installerEntity?.isGrayscaleRelease ?: false)
                }
                a.webView.loadUrl("javascript:setGrayscaleFunctions($grayscaleJson)")
                a.webView.loadUrl(WebJsHelper.buildPermissionScript())
                logPair(
                    " webFinished mInitJsonStr= ",
                    a.initJsonStr,
                    "DeviceBatchAddActivity"
                )
                a.webView.setPageListener(null)
            }

            // Action 4, sent by the no-argument onJsBackPressed, reaches the else branch and exits
            // the same way.
            3 -> a.exitPage()
            else -> a.exitPage()
        }
    }
}
