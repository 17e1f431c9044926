/*
 * Shows a web page whose URL comes from the shared defaultUrl, with a title bar whose left and
 * close icons are handled by ReleaseNoteClickListener. onCreate can also attach a
 * WindowSizeListener for a height fraction. installWebView registers the message and service JS
 * bridges, syncs cookies, and installs and loads the router config from createInstallConfig. If
 * installation throws, it falls back once to a fresh pooled WebView.
 */
package hik.hpc.webview.customactivity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ezpm.dialog5.ReleaseNoteClickListener
import ezpm.dialog5.WindowSizeListener
import ezpm.webview2.ActivityRouteHandler
import app.jsbridge.MessageJsBridge
import app.jsbridge.ServiceJsBridge
import app.webview.WebRouterImpl

import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.basic.JsEvent
import hik.common.os.webview.exception.WebInstallException
import hik.common.os.webview.setup.WebInstaller
import hik.common.os.webview.utils.WLog
import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity

class ReleaseNotePopWebViewActivity : BaseActivity() {
    var left_Image: ImageView? = null
    var close_Image: ImageView? = null
    override fun getLayoutId(): Int {
        return R.layout.releasenote_pop_webview_activity
    }

    override fun createInstallConfig(): WebRouterImpl {
        return WebRouterImpl(
            this,
            defaultUrl,
            null,
            ActivityRouteHandler(
                this,
                4
            ),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, getDoubleExtra yields 0.0, which fails the > 0 test, so no layout
        // listener is added. Passing 0.6 adds one built with 0.6.
        val heightPercent = intent?.getDoubleExtra("heightPercent", 0.0)
        if (heightPercent != null && heightPercent > 0) {
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
                WindowSizeListener(
                    this,
                    heightPercent
                )
            )
        }
        val title_Layout: RelativeLayout? = findViewById(R.id.title_layout)
        left_Image = findViewById(R.id.left_image)
        val title_Text: TextView? = findViewById(R.id.title)
        close_Image = findViewById(R.id.close_image)
        // The left icon starts invisible but still gets a listener built with 0; the close icon
        // gets one built with 1.
        left_Image?.visibility = View.INVISIBLE
        left_Image?.setOnClickListener(ReleaseNoteClickListener(this, 0))
        close_Image?.setOnClickListener(ReleaseNoteClickListener(this, 1))
    }

    companion object {
        /**
         * Shared by all instances and empty until assigned. createInstallConfig reads it at
         * install time, so it has to be set before the WebView is installed.
         */
        var defaultUrl = ""
    }

    override fun installWebView(webView: WrapperWebView): WrapperWebView {
        return try {
            WebInstaller(this)
                .register(MessageJsBridge)
                .register(ServiceJsBridge(this))
                .synCookies(commonService.cookieJar)
                .install(
                    webView,
                    createInstallConfig()
                ).load()
            webView
        } catch (e: WebInstallException) {
            WLog.e(e)
            // WebView 安装异常统计
            WebGlobal.statisticEvent
                ?.logEvent(JsEvent("message_webview_error", mapOf("type" to "install_error")))
            // During the nested retry below, installRetrying is true, so a second failure returns
            // that pooled view as it is instead of recursing again.
            if (installRetrying) return webView
            // 丢弃安装失败的 WebView，从池中取新的重新安装
            container?.removeView(webView)
            WebViewPool.discardView(webView)
            val currentResidentWebView = WebViewPool.getWebView(this)
            container?.addView(currentResidentWebView)
            // A failed install discards the view and is tried once more with a fresh pooled one, so
            // the returned WebView can differ from the argument.
            installRetrying = true
            try {
                installWebView(currentResidentWebView)
            } finally {
                // The flag is cleared in finally even if the retry throws some other exception, so
                // a later install can again fall back once.
                installRetrying = false
            }
        }
    }
}
