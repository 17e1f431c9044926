package hik.common.os.deviceconfigwebview

import android.webkit.JavascriptInterface
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.utils.EventStatisticsUtils
import hik.common.os.deviceconfigwebview.utils.SkeletonManager
import org.json.JSONException

/**
 * The native side of the device-config page's "app" object: the methods the page calls on every
 * device-config screen (the same names that WebViewPreLoader.PreloadedAppBridge forwards). Each
 * one hands over to [JsInterfaceCallback], which the hosting screen implements; calls arrive on
 * the WebView's JavaScript thread, and the callbacks move to the UI thread where they need it.
 * AxHybridProJsInterface adds its page's own methods.
 */
open class JsInterface(
    private val jsInterfaceCallback: JsInterfaceCallback,
    private val deviceInfo: DeviceInfo
) {

    interface JsInterfaceCallback {

        fun onJsBackPressed()

        fun onBackHome()

        fun onRightNavigationClicked()

        fun webPushNativeWithJsonString(param: String)
    }

    /**
     * The native skeleton over the page, when the screen shows one; it closes on the page's
     * "closeSkeleton" push. No file hands one over yet: the loaders that show the skeleton wait on
     * webview.DeviceConfigWebViewClient's parameter setters (see DeviceConfigView).
     */
    var skeletonManager: SkeletonManager? = null

    /**
     * Reports the page's menu click ({"type": ..., "function": ...}) with this device's type.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onAppWebMenuClicked(param: String) {
        EventStatisticsUtils.webMenuClickEvent(deviceInfo, param)
    }

    @JavascriptInterface
    fun onBackHome() {
        jsInterfaceCallback.onBackHome()
    }

    @JavascriptInterface
    fun onJsBackPressed() {
        jsInterfaceCallback.onJsBackPressed()
    }

    @JavascriptInterface
    fun rightNavigationClicked() {
        jsInterfaceCallback.onRightNavigationClicked()
    }

    @JavascriptInterface
    open fun webPushNative(param: String) {
        jsInterfaceCallback.webPushNativeWithJsonString(param)
    }

    /**
     * Hides the skeleton when the push is its "closeSkeleton" message; any other push is left to
     * the callback.
     */
    protected fun handleSkeletonPush(param: String) {
        skeletonManager?.handleWebPushNative(param)
    }
}
