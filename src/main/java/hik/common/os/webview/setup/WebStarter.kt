/*
 * Ties a WrapperWebView to an Android Lifecycle: once this object is added as an observer, resume,
 * pause and destroy forward to the view's appear, disappear and dealloc hooks, while load() must
 * be called explicitly to open the router's url. A VConsole goes to WebGlobal.register at
 * construction and to unregister on destroy. Destroy then hands the view to
 * WebViewPool.resetWebView.
 */
package hik.common.os.webview.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.router.WebRouter

/**
 * web加载启动代理
 */
class WebStarter(val webView: WrapperWebView, private val webRouter: WebRouter) : LifecycleObserver {

    private val vConsole = VConsole(webView)

    init {
        WebGlobal.register(vConsole)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun destroy() {
        webView.onViewWillDealloc()
        WebGlobal.unregister(vConsole)
        WebViewPool.resetWebView(webView)
    }

    fun load() {
        webView.loadUrl(webRouter.url)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun pause() {
        webView.onViewWillDisappear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun resume() {
        webView.onViewWillAppear()
    }

    /**
     * 从原生侧设置标题
     */
    fun setNativeTitle(title: String) {
        webView.titleText = title
    }

    /**
     * 设置标题栏是否显示
     */
    fun setNativeTitleVisible(visibility: Boolean) {
        webView.showTitleBar = visibility
    }

    // js 日志模块
    class VConsole(private val webView: WrapperWebView) : WebGlobal.OnChanged {
        override fun debuggableChanged(debuggable: Boolean) {
            // Interpolates the boolean as true or false into a call to the page's debugEnable
            // function, with no result callback.
            webView.evaluateJavascript(
                "debugEnable($debuggable)",
                null
            )
        }
    }

}
