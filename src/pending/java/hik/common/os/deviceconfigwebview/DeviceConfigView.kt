package hik.common.os.deviceconfigwebview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import hik.common.os.deviceconfigwebview.databinding.DeviceConfigViewBinding
import hik.common.os.deviceconfigwebview.utils.LoadingManager
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebView
import java.lang.ref.WeakReference

/**
 * 动态网页加载视图: the view that the web configuration pages place as `device_config`. It inflates
 * device_config_view (back button, native loading views, skeleton layout, webView_container) and
 * holds one DeviceConfigWebView from WebViewCacheHolder in the container, the way
 * flutterwebviewupdate's FlutterUpdateView holds its web view; the calls below go to that web view.
 *
 * It holds only the members that its callers use and whose behaviour the files show. The loaders
 * that take a DeviceInfo (loadISAPIUrl, loadOTAPUrl, loadInterceptOtapUrl, loadInterceptUrl,
 * loadUrl(info, ...)), updateDeviceParam and setOfflineConfigListener hand their parameters to
 * webview.DeviceConfigWebViewClient, whose setters for them (ISAPI/OTAP parameters, build configs,
 * protocols, interceptors, offline props) and request forwarding are in no file; they, and with
 * them `: IDeviceConfigView`, come once those stand.
 */
class DeviceConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DeviceConfigViewBinding =
        DeviceConfigViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var cachedWebView: DeviceConfigWebView? = null

    // Acquired from the cache holder on first use and put into webView_container as its only
    // child; clear() hands it back and the next use acquires a new one.
    private val webView: DeviceConfigWebView
        get() = cachedWebView ?: WebViewCacheHolder.acquireWebViewInternal(context).also {
            binding.webViewContainer.removeAllViews()
            binding.webViewContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            cachedWebView = it
        }

    init {
        // LoadingManager draws the native loading state into this view's two loading views.
        LoadingManager.init(
            WeakReference(context),
            WeakReference(binding.loadingDrawableContainer),
            WeakReference(binding.loadingLayout)
        )
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(obj: Any, interfaceName: String) {
        webView.addJavascriptInterface(obj, interfaceName)
    }

    fun reload() {
        webView.reload()
    }

    /**
     * DeviceConfigWebView answers false when the entry before the current one is a blank or portal
     * page.
     */
    fun canGoBack(): Boolean = webView.canGoBack()

    fun onBackPress() {
        webView.goBack()
    }

    /**
     * Calls the function that the page registered on window as `method(param)`; param must already
     * be a JavaScript argument (a quoted string or JSON text).
     */
    fun evaluateJavaScriptWithFunction(method: String, param: String) {
        webView.evaluateJavascript("$method($param)", null)
    }

    /**
     * Stops the page and hands the web view back to WebViewCacheHolder (released, then pooled or
     * destroyed).
     */
    fun clear() {
        cachedWebView?.let {
            it.stopLoading()
            WebViewCacheHolder.recycle(it)
        }
        cachedWebView = null
    }

    companion object {
        /**
         * The callback of the page being loaded; ResWeb reports its download timing through it.
         * The loaders that take the callback set it (they wait on DeviceConfigWebViewClient's
         * parameter setters).
         */
        @JvmStatic
        var callbackRef: WeakReference<IDeviceConfigCallback>? = null
    }
}
