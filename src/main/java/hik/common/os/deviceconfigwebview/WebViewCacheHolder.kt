/*
 * Keeps a pool of at most four DeviceConfigWebView instances so pages can open without first
 * building a WebView. init or initExtend stores the application and schedules an idle-time
 * preload, which pushes one view built on an application-based MutableContextWrapper.
 * acquireWebViewInternal pops a pooled view and points its wrapper at the caller's context, or
 * builds a new view if the pool is empty. recycle either destroys the view or returns it to the
 * pool, depending on the mode set at init.
 */
package hik.common.os.deviceconfigwebview

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper

import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebView

import java.util.Stack

/**
 * 预加载WebView缓存
 */
@SuppressLint("StaticFieldLeak")
internal object WebViewCacheHolder {
    /**
     * This single cap bounds both idle-time preloading and recycling back into the pool.
     */
    private const val CACHED_WEB_VIEW_MAX_NUM = 4

    // WebView缓存池
    private val webViewCacheStack: Stack<DeviceConfigWebView> = Stack<DeviceConfigWebView>()

    /**
     * This empty array serves only as the monitor for recycle's check-and-push.
     */
    private val lock = ByteArray(0)

    /**
     * Starts true, so recycle destroys every view until init sets it to false or initExtend sets
     * it.
     */
    private var isDestroyWebView = true

    /**
     * preloadWebView reads this field, so it must run after init or initExtend, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    private fun createWebView(context: Context): DeviceConfigWebView {
        return DeviceConfigWebView(context)
    }

    /**
     * 从缓存池获取WebView
     */
    fun acquireWebViewInternal(context: Context): DeviceConfigWebView {
        val webView: DeviceConfigWebView
        if (webViewCacheStack.isEmpty()) {
            // Every view is built on a MutableContextWrapper, so a pooled view can later be given
            // a new base context without being rebuilt.
            webView = createWebView(MutableContextWrapper(context))
        } else {
            // Pooled views were built on the application context, so they are switched to the
            // caller's context before use.
            webView = webViewCacheStack.pop()
            (webView.context as MutableContextWrapper).baseContext = context
        }

        return webView
    }

    fun init(application: Application) {
        this.application = application
        isDestroyWebView = false
        prepareWebView()
    }

    /**
     * Passing true still preloads one view, but recycle will then destroy views instead of pooling
     * them.
     */
    fun initExtend(application: Application, isDestroyWebView: Boolean) {
        this.application = application
        this.isDestroyWebView = isDestroyWebView
        prepareWebView()
    }

    fun prepareWebView() {
        // The size is checked again when the handler runs, since the pool may fill before the
        // queue goes idle; Looper.myQueue needs the calling thread to have a Looper.
        if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
            // 主线程空闲时预加载一个WebView
            Looper.myQueue().addIdleHandler { preloadWebView() }
        }
    }

    /**
     * The idle-time step of prepareWebView (also run by ezpm.webview.WebViewCacheIdleHandler 1).
     */
    @JvmStatic
    fun preloadWebView(): Boolean {
        if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
            webViewCacheStack.push(
                createWebView(
                    MutableContextWrapper(application)
                )
            )
        }
        // Returning false removes the idle handler after one run, so each prepareWebView call
        // preloads at most one view.
        return false
    }

    /**
     * 释放WebView并回收
     */
    fun recycle(webView: DeviceConfigWebView) {
        // The view is released before either path, so pooled and destroyed views both pass through
        // release first.
        webView.release()
        if (isDestroyWebView) {
            webView.destroy()
            return
        }

        synchronized(lock) {
            // For example, with four views already pooled, the fifth recycled view is destroyed
            // instead of pushed.
            if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
                webViewCacheStack.push(webView)
            } else {
                webView.destroy()
            }
        }
    }
}
