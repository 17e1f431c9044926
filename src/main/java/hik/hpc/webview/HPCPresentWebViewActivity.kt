/*
 * Shows a web page in a bottom-anchored window whose height comes from intent extras.
 * installWebView registers the JS bridges, syncs cookies from commonService and loads the page set
 * up by createInstallConfig. That config reads the URL from the shared pushUrl and the page
 * parameters from the "params" extra. onCreate sizes the window after super.onCreate and gives a
 * ContentLayoutObserver the screen height the window leaves uncovered.
 */
package hik.hpc.webview

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import app.analytics.EventDatabase
import app.jsbridge.BasicUtilJsBridge
import app.jsbridge.MessageJsBridge
import app.jsbridge.OnSiteJsBridge
import app.jsbridge.PackageBridge
import app.jsbridge.RouterBridge
import app.jsbridge.ServiceJsBridge
import app.parcel.dpToPx
import app.parcel.getNavigationBarHeight
import app.parcel.getRealScreenHeight
import app.webview.WebRouterImpl
import ezpm.callbacks2.DispatchFunction
import ezpm.navigation.ContentLayoutObserver
import ezpm.webview2.ActivityRouteHandler

import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.basic.JsEvent
import hik.common.os.webview.exception.WebInstallException
import hik.common.os.webview.setup.WebInstaller
import hik.common.os.webview.ui.TitleType
import hik.common.os.webview.utils.WLog
import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity

class HPCPresentWebViewActivity : BaseActivity() {

    companion object {
        /**
         * Lives in the companion, so every instance shares it. It must hold the URL before
         * createInstallConfig runs.
         */
        var pushUrl = ""
    }

    /**
     * Passed to WebRouterImpl in createInstallConfig. A config built after finish receives null.
     */
    var routeCallback: DispatchFunction? = DispatchFunction(this, 12)

    override fun finish() {
        super.finish()
        routeCallback = null
    }

    override fun getLayoutId(): Int = R.layout.hpc_presenter_webview_activity

    override fun installWebView(webView: WrapperWebView): WrapperWebView {
        try {
            webView.titleType = TitleType.Present(false)
            // The bridges are registered in chain order, then cookies are synced, then the view is
            // installed with the router config and finally loaded.
            WebInstaller(this)
                    .register(MessageJsBridge)
                    .register(BasicUtilJsBridge)
                    .register(OnSiteJsBridge)
                    .register(RouterBridge.INSTANCE)
                    .register(PackageBridge.instance)
                    .register(EventDatabase(5))
                    .register(ServiceJsBridge(this))
                    .synCookies(commonService.cookieJar)
                    .install(
                            webView,
                            this.createInstallConfig(), null, commonService.installExtra()
                    ).load()
        } catch (e: WebInstallException) {
            // On install failure the view is reported, swapped in the container for a fresh pooled
            // one, and installed again once. The caller gets back the view that actually installed,
            // or the fresh view as is if that single retry also fails.
            WLog.e(e)
            // WEB容器安装失败上报，换用新的WebView重试
            WebGlobal.statisticEvent?.logEvent(JsEvent("message_webview_error", mapOf(
                    "type" to "install_error"
            )))
            if (installRetrying) {
                return webView
            }
            container?.removeView(webView)
            // The failed view leaves the container before it is discarded, and the fresh one is
            // added before its own install.
            WebViewPool.discardView(webView)
            val new = WebViewPool.getWebView(this)
            container?.addView(new)
            // The flag is cleared in finally, so it resets even when the retry throws something
            // other than WebInstallException. A later installWebView call can therefore retry
            // again.
            installRetrying = true
            try {
                return this.installWebView(new)
            } finally {
                installRetrying = false
            }
        }
        // Reached only when install and load did not throw.
        webView.hideTitleBarWhenError(true)
        return webView
    }

    override fun createInstallConfig(): WebRouterImpl {
        return WebRouterImpl(this, pushUrl, intent?.getStringExtra("params"),
                ActivityRouteHandler(this, 0), routeCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window height from the extras; the larger one wins when both are given
        val heightPercent = intent?.getDoubleExtra("heightPercent", 0.0)
        val minHeight = intent?.getDoubleExtra("minHeight", 0.0)
        // An extra counts only when it is above 0. An absent extra reads as 0.0, and a missing
        // intent gives null; both count as unset.
        val flagPercent = heightPercent != null && heightPercent > 0.0
        val flagMinHeight = minHeight != null && minHeight > 0.0
        // Used when neither extra is set: the full real screen height less 44dp.
        var h = getRealScreenHeight().minus(dpToPx(44f))

        if (flagMinHeight && !flagPercent) {
            // minHeight is in dp. After conversion, the navigation bar height is added to it.
            h = dpToPx(minHeight!!.toFloat()).plus(getNavigationBarHeight())
        } else if (flagPercent && !flagMinHeight) {
            // heightPercent is a fraction of the screen height: 2000 with 0.6 gives 1200.
            h = (getRealScreenHeight() * heightPercent!!).toInt()
        } else if (flagPercent && flagMinHeight) {
            val percentHeight = (getRealScreenHeight() * heightPercent!!).toInt()
            val minHeightCal = dpToPx(minHeight!!.toFloat()).plus(getNavigationBarHeight())
            // Example: on a 2000 screen at 0.5, percentHeight is 1000. A minHeight of 300dp at
            // density 3 is 900, and with a 120 bar it becomes 1020, so 1020 wins.
            h = if (minHeightCal >= percentHeight) {
                minHeightCal
            } else if (minHeightCal < percentHeight) {
                percentHeight
            } else {
                h
            }
        }

        val attributes = window.attributes
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // The width is the display's real size, so the window spans the full physical width.
        wm.defaultDisplay.getRealSize(point)
        attributes.width = point.x
        attributes.height = h
        // Bottom gravity with height h leaves the strip above the window uncovered.
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        // The observer receives the uncovered height: 2000 - 1200 = 800 in the percent example.
        ContentLayoutObserver(this, getRealScreenHeight() - h)
    }
}
