/*
 * Hosts one FlutterUpdateWebView inside a LinearLayout and forwards the IFlutterUpdateView calls
 * to it. The web view is taken from WebViewCacheHolder the first time mWebView is read, so any of
 * these calls may create it. clear destroys the view and resets the field, and the next read
 * acquires and attaches a new one.
 */
package hik.common.os.flutterwebviewupdate.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import hik.common.os.flutterwebviewupdate.WebViewCacheHolder

class FlutterUpdateView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), IFlutterUpdateView {
    // Acquired lazily from the cache holder and attached as the only child on first access
    var mWebView: FlutterUpdateWebView? = null
        get() {
            if (field == null) {
                field = WebViewCacheHolder.acquireWebViewInternal(context)
                // Removes any earlier child so the layout holds just this web view.
                removeAllViews()
                addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            return field
        }

    /**
     * Falls back to true when no web view could be acquired.
     */
    override fun canGoBack() = mWebView?.canGoBack() ?: true

    override fun clear() {
        mWebView?.apply {
            this.clear()
            this.stopLoading()
            clearHistory()
            removeAllViewsInLayout()
            removeAllViews()
            destroy()
        }
        mWebView = null
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        mWebView?.addJavascriptInterface(obj, interfaceName) ?: return
    }

    override fun loadUrl(moduleName: String) {
        mWebView?.loadFlutterWebUrl(moduleName) ?: return
    }

    override fun onBackPress() {
        mWebView?.goBack() ?: return
    }
}
