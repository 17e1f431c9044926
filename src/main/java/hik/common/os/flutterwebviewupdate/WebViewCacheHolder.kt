package hik.common.os.flutterwebviewupdate

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper

import com.blankj.utilcode.util.Utils

import hik.common.os.flutterwebviewupdate.view.FlutterUpdateWebView

import java.util.Stack

/**
 * 预加载WebView缓存 for the Flutter update pages (as deviceconfigwebview's WebViewCacheHolder is
 * for the device config pages): FlutterUpdateView takes its web view from here, and
 * FlutterUpdateWebViewActivity asks for the next one to be prepared when it closes.
 */
@SuppressLint("StaticFieldLeak")
internal object WebViewCacheHolder {
    /**
     * One page shows at a time, so one view is kept ready.
     */
    private const val CACHED_WEB_VIEW_MAX_NUM = 1

    // WebView缓存池
    private val webViewCacheStack: Stack<FlutterUpdateWebView> = Stack<FlutterUpdateWebView>()

    /**
     * 从缓存池获取WebView
     */
    fun acquireWebViewInternal(context: Context): FlutterUpdateWebView {
        if (webViewCacheStack.isEmpty()) {
            return FlutterUpdateWebView(context)
        }
        // Pooled views wrap the application in a MutableContextWrapper, so the caller's context
        // replaces it here.
        val webView = webViewCacheStack.pop()
        (webView.context as MutableContextWrapper).baseContext = context
        return webView
    }

    /**
     * 主线程空闲时预加载一个WebView
     */
    fun prepareWebView() {
        if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
            Looper.myQueue().addIdleHandler { preloadWebView() }
        }
    }

    /**
     * The idle-time step: adds one view while the pool has room. Returns false, so an idle handler
     * running it is removed after one run.
     */
    @JvmStatic
    fun preloadWebView(): Boolean {
        // Checked again because the pool may have filled before the thread went idle.
        if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
            webViewCacheStack.push(FlutterUpdateWebView(MutableContextWrapper(Utils.getApp())))
        }
        return false
    }
}
