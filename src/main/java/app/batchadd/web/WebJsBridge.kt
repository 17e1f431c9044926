/*
 * Object exposed to the page's JavaScript. WebView calls these annotated methods on its own
 * background thread, so none of them touches views directly. Most pass their own name and payload
 * to DeviceBatchAddActivity.callJsOnUiThread, while navigation and page-lifecycle calls post an
 * HccNavTask or WebPageTask through runOnUiThread. getStatusBarHeight is the only method whose
 * result goes straight back to the caller.
 */
package app.batchadd.web

import android.webkit.JavascriptInterface
import ezpm.util6.SystemUtils
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity

class WebJsBridge(val activity: DeviceBatchAddActivity) {

    @JavascriptInterface
    fun activeDevice(jsonStr: String?) {
        // The page must pass a string: a null or undefined argument makes !! throw on the bridge
        // thread before anything is dispatched.
        DeviceBatchAddActivity.callJsOnUiThread(activity, "activeDevice", jsonStr!!)
    }

    @JavascriptInterface
    fun activeDevops(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "activeDevops", jsonStr)
    }

    @JavascriptInterface
    fun appShare(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "appShare", jsonStr)
    }

    @JavascriptInterface
    fun beginEvent(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "beginEvent", jsonStr)
    }

    @JavascriptInterface
    fun checkLogin(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "checkLogin", jsonStr)
    }

    @JavascriptInterface
    fun customWebRoute(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "customWebRoute", jsonStr)
    }

    @JavascriptInterface
    fun endEvent(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "endEvent", jsonStr)
    }

    @JavascriptInterface
    fun fetchEZCode(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "fetchEZCode", jsonStr)
    }

    @JavascriptInterface
    fun getErrorMsg(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "getErrorMsg", jsonStr)
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // Returned synchronously to JavaScript as a dp value, not pixels.
        val heightDp = SystemUtils.getStatusBarHeightDp()
        return heightDp
    }

    @JavascriptInterface
    fun getUnusedIPList(jsonStr: String?) {
        // Same non-null requirement as activeDevice.
        DeviceBatchAddActivity.callJsOnUiThread(activity, "getUnusedIPList", jsonStr!!)
    }

    @JavascriptInterface
    fun go2DeviceMigrate(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "go2DeviceMigrate", jsonStr)
    }

    @JavascriptInterface
    fun go2HccDeviceConfig(jsonStr: String) {
        // Action 1 opens the HCC device list with ids from the payload and then exits this page.
        activity.runOnUiThread(HccNavTask(activity, jsonStr, 1))
    }

    @JavascriptInterface
    fun go2Site(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "go2Site", jsonStr)
    }

    @JavascriptInterface
    fun logEvent(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "logEvent", jsonStr)
    }

    @JavascriptInterface
    fun modifyNetConfig(jsonStr: String?) {
        // Same non-null requirement as activeDevice.
        DeviceBatchAddActivity.callJsOnUiThread(activity, "modifyNetConfig", jsonStr!!)
    }

    @JavascriptInterface
    fun onJsBackPressed() {
        // Both onJsBackPressed overloads end in exitPage: action 4 falls to WebPageTask's else
        // branch, while action 3 matches its own branch.
        activity.runOnUiThread(WebPageTask(activity, 4))
    }

    @JavascriptInterface
    fun onJsBackPressed(jsonStr: String) {
        // The payload is ignored.
        activity.runOnUiThread(WebPageTask(activity, 3))
    }

    @JavascriptInterface
    fun screenLock(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "screenLock", jsonStr)
    }

    @JavascriptInterface
    fun setEZConfig(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "setEZConfig", jsonStr)
    }

    @JavascriptInterface
    fun startSadp(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "startSadp", jsonStr)
    }

    @JavascriptInterface
    fun unbindDevice(jsonStr: String) {
        DeviceBatchAddActivity.callJsOnUiThread(activity, "unbindDevice", jsonStr)
    }

    @JavascriptInterface
    fun upgrade(jsonStr: String) {
        // Action 0 makes HccNavTask forward "upgrade" through callJsOnUiThread, so the effect
        // matches the direct forwards above.
        activity.runOnUiThread(HccNavTask(activity, jsonStr, 0))
    }

    @JavascriptInterface
    fun webFinished(ignore: String) {
        // Action 2 pushes the device list, grayscale flags and permission script without the
        // fromLocalAdd check that action 0 has.
        activity.runOnUiThread(WebPageTask(activity, 2))
    }

    @JavascriptInterface
    fun batchConfigureAddedDevices() {
        // Action 1 blurs the background and shows the device config pop.
        activity.runOnUiThread(WebPageTask(activity, 1))
    }
}
