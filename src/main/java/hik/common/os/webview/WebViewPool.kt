/*
 * Keeps a small pool of web views built on MutableContextWrapper, so a view's context can be
 * swapped between the base context and a caller's context. init stores the base context and
 * schedules one idle-time creation. getWebView builds a new view and tracks it as in use.
 * resetWebView returns a view, keeping it if there is room and destroying it otherwise. init must
 * run before bindNewContext or resetWebView, because both read baseContext.
 */
package hik.common.os.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import java.util.LinkedList

@Deprecated(message = "useless")
@SuppressLint("StaticFieldLeak")
object WebViewPool {

    private lateinit var baseContext: Context

    private var maxPoolSize = 1

    private val availableList = LinkedList<WrapperWebView>()

    private val inUseList = LinkedList<WrapperWebView>()

    private val lock = ByteArray(0)

    private fun createWebView(context: Context) =
        WrapperWebView(MutableContextWrapper(context))

    fun bindNewContext(context: Context, webView: WrapperWebView) {
        if (context != baseContext) {
            (webView.context as? MutableContextWrapper)?.baseContext = context
        }
    }

    fun discardView(webView: WrapperWebView) {
        availableList.remove(webView)
        inUseList.remove(webView)
    }

    fun getWebView(context: Context): WrapperWebView {
        synchronized(lock) {
            return createWebView(context).apply { inUseList.add(this) }
        }
    }

    fun init(context: Context) {
        baseContext = context
        if (availableList.size < maxPoolSize) {
            Looper.myQueue().addIdleHandler {
                if (availableList.size < maxPoolSize) {
                    availableList.add(createWebView(context))
                }
                // Returning false removes the idle handler after one run, so each init call
                // pre-creates at most one view.
                false
            }
        }
    }

    fun resetWebView(webView: WrapperWebView) {
        (webView.context as? MutableContextWrapper)?.baseContext = baseContext
        synchronized(lock) {
            inUseList.remove(webView)
            if (availableList.size < maxPoolSize) {
                availableList.add(webView)
                webView.reset()
            } else {
                webView.destroy()
            }
        }
    }

    fun setMaxSize(maxSize: Int) {
        synchronized(lock) {
            // Zero or negative sizes are ignored, and the previous limit is kept.
            if (maxSize > 0) {
                maxPoolSize = maxSize
            }

        }
    }
}
