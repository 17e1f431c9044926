package ezpm.devicewebview

import android.webkit.JavascriptInterface
import ezpm.util6.SystemUtils
import hik.business.os.convergence.feature.device.add.manual.contract.ILocalDeviceAddContract
import hik.business.os.convergence.feature.device.add.manual.contract.LocalDeviceAddPresenter

/**
 * WebView JS bridge; its methods are called from the page's JavaScript.
 */
class WebJsBridge(@JvmField val presenter: LocalDeviceAddPresenter) {
    @JavascriptInterface
    fun batchConfigureAddedDevicesIndex() {
        // The cast is nullable, so a call that arrives while the view is null is dropped.
        val view = presenter.view as ILocalDeviceAddContract.View?
        if (view != null) {
            view.onBatchConfigureAddedDevicesIndex()
        }
    }

    @JavascriptInterface
    fun beginEvent(jsonStr: String) {
        // The string key chooses the handler, so renaming this method does not change the key.
        LocalDeviceAddPresenter.handleJsCall(presenter, "beginEvent", jsonStr)
    }

    @JavascriptInterface
    fun checkLogin(jsonStr: String) {
        LocalDeviceAddPresenter.handleJsCall(presenter, "checkLogin", jsonStr)
    }

    @JavascriptInterface
    fun customWebRoute(jsonStr: String) {
        LocalDeviceAddPresenter.handleJsCall(presenter, "customWebRoute", jsonStr)
    }

    @JavascriptInterface
    fun endEvent(jsonStr: String) {
        LocalDeviceAddPresenter.handleJsCall(presenter, "endEvent", jsonStr)
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // The page receives this value directly as a JavaScript number (in dp, as the other web
        // bridges hand it).
        return SystemUtils.getStatusBarHeightDp()
    }

    @JavascriptInterface
    fun logEvent(jsonStr: String) {
        LocalDeviceAddPresenter.handleJsCall(presenter, "logEvent", jsonStr)
    }

    @JavascriptInterface
    fun onJsBackPressed() {
        // The body only read a presenter member that no file holds; the read had no effect.
    }

    @JavascriptInterface
    fun selectSite(jsonStr: String) {
        LocalDeviceAddPresenter.handleJsCall(presenter, "selectSite", jsonStr)
    }

    @JavascriptInterface
    fun startSadp(jsonStr: String) {
        LocalDeviceAddPresenter.handleJsCall(presenter, "startSadp", jsonStr)
    }

    @JavascriptInterface
    fun webFinished(ignore: String) {
        val view = presenter.view as ILocalDeviceAddContract.View?
        if (view != null) {
            view.onWebFinished()
        }
    }
}
