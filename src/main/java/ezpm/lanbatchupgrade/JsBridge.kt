/*
 * Exposes methods that script in the batch-upgrade web page can call. Each call except
 * onJsBackPressed is posted to the activity's UI thread instead of being handled on the thread
 * that delivers JavaScript calls.
 */
package ezpm.lanbatchupgrade

import android.webkit.JavascriptInterface

import ezpm.devicewebview.DispatchTask

import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity

class JsBridge(val activity: LanDeviceBatchUpgradeActivity) {
    @JavascriptInterface
    fun onJsBackPressed() {
        activity.finish()
    }

    @JavascriptInterface
    fun chooseLocalFile(json: String?) {
        activity.runOnUiThread(JsCallbackTask("chooseLocalFile", activity, json))
    }

    @JavascriptInterface
    fun startSadp(json: String?) {
        // The action name is passed to the action-first JsCallbackTask constructor. That task
        // forwards it, with the raw JSON string, to the presenter's dispatchMethod, so the name
        // must match what dispatchMethod expects.
        activity.runOnUiThread(JsCallbackTask("startSadp", activity, json))
    }

    @JavascriptInterface
    fun upgrade(json: String?) {
        activity.runOnUiThread(JsCallbackTask("upgrade", activity, json))
    }

    @JavascriptInterface
    fun upgradeWithFile(json: String?) {
        activity.runOnUiThread(JsCallbackTask("upgradeWithFile", activity, json))
    }

    @JavascriptInterface
    fun webFinished(ignore: String) {
        activity.runOnUiThread(DispatchTask(activity, 29))
    }
}
