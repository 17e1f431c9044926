/*
 * Exposes methods that the page in HCLoginWebActivity's WebView can call from JavaScript. Such
 * calls arrive off the main thread, so the three event methods post runnables to the UI thread,
 * while getStatusBarHeight returns its value straight to the script.
 */
package app.login

import android.webkit.JavascriptInterface

import ezpm.camera2.SwitchRunnable
import ezpm.util6.SystemUtils

import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginWebActivity

class HcLoginJsInterface(val activity: HCLoginWebActivity) {

    @JavascriptInterface
    fun onLoginButtonClick() {
        activity.runOnUiThread(WebLoginRunnable(activity, 0))
    }

    @JavascriptInterface
    fun onHCAuthorized() {
        activity.runOnUiThread(WebLoginRunnable(activity, 1))
    }

    @JavascriptInterface
    fun onHCAuthorizedWithCode(code: String) {
        activity.runOnUiThread(SwitchRunnable(24, activity, code))
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        return SystemUtils.getStatusBarHeightDp()
    }
}
