package hik.common.os.deviceconfigwebview

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import hik.common.os.deviceconfigwebview.databinding.DeviceConfigViewBinding
import hik.common.os.deviceconfigwebview.dir.AssetsResourceDir
import hik.common.os.deviceconfigwebview.dir.ExternalResourceDir
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.utils.LoadingManager
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebView
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebViewClient
import hik.common.os.deviceconfigwebview.webview.LocalWebServer
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.request.IOTAPProtocol
import hik.common.os.web.https.Delegate
import hik.common.os.web.https.Https
import hik.common.os.webview.localweb.port.LocalPort
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 动态网页加载视图: the view that the web configuration pages place as `device_config`. It inflates
 * device_config_view (back button, native loading views, skeleton layout, webView_container) and
 * holds one DeviceConfigWebView from WebViewCacheHolder in the container, the way
 * flutterwebviewupdate's FlutterUpdateView holds its web view; the calls below go to that web view.
 *
 * It holds only the members that its callers use. The loaders (loadISAPIUrl,
 * loadInterceptOtapUrl, loadInterceptUrl, loadOTAPUrl) serve the page the way
 * WebViewPreLoader.startPreload does (a DeviceConfigWebViewClient for the device, a
 * LocalWebServer over the module's resources on a free port with per-view credentials, the URL
 * of buildPreloadUrl); the client's setters for the ISAPI/OTAP parameters, build configs,
 * protocols, interceptors and offline props, and the request forwarding that would use them, are
 * in no file, so those arguments are not handed on and a forwarded request fails through the
 * local server's null branch. `: IDeviceConfigView` is not written.
 */
class DeviceConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DeviceConfigViewBinding =
        DeviceConfigViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var cachedWebView: DeviceConfigWebView? = null

    // The page's local server and the credentials registered on it (per view, as the preloader's).
    private var localServer: LocalWebServer? = null
    private val userName = UUID.randomUUID().toString()
    private val password = UUID.randomUUID().toString()

    // Set by the web configuration screens before the load; the OTAP forwarding that would ask it
    // for the offline props is in no file (see the class comment), so nothing reads it yet.
    private var offlineListener: InterceptOfflineConfigListener? = null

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
     * RemoteConfigActivity.showSadpDevice: SADP found the configured device at [ip] / [port] (its
     * HTTP port).
     */
    fun updateDeviceParam(ip: String?, port: Int) {
        // This view keeps no device address: the request forwarding that would use it is in no file
        // (see the class comment), so nothing is done.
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
        stopLocalServer()
    }

    fun setOfflineConfigListener(listener: InterceptOfflineConfigListener?) {
        offlineListener = listener
    }

    /**
     * 加载ISAPI资源. param, buildConfig, iSAPIRequestProtocol and requestListener are for the
     * request forwarding, which is in no file (class comment).
     */
    @JvmOverloads
    fun loadISAPIUrl(
        info: DeviceInfo, param: ISAPIRequestParam, uri: String, isConsoleLogOpen: Boolean,
        callback: IDeviceConfigCallback, buildConfig: IBuilderConfig? = null,
        iSAPIRequestProtocol: ISAPIRequestProtocol? = null, requestListener: InterceptRequestListener? = null
    ) {
        loadLocalPage(info, uri, isConsoleLogOpen, callback)
    }

    /**
     * 加载URL请求相关数据: the ISAPI loader of the same arguments, with no console-log flag
     * (WebConfigActivity's onCreate and onNewIntent call this form).
     */
    @JvmOverloads
    fun loadUrl(
        info: DeviceInfo, param: ISAPIRequestParam, uri: String, callback: IDeviceConfigCallback,
        buildConfig: IBuilderConfig? = null, iSAPIRequestProtocol: ISAPIRequestProtocol? = null
    ) {
        loadISAPIUrl(info, param, uri, false, callback, buildConfig, iSAPIRequestProtocol)
    }

    /**
     * 加载OTAP URL请求相关数据. otapParam, buildConfig, interceptorUrls, interceptListener and
     * otapProtocol are for the request forwarding, which is in no file (class comment).
     */
    @JvmOverloads
    fun loadInterceptOtapUrl(
        info: DeviceInfo, otapParam: OTAPParam, uri: String,
        isConsoleLogOpen: Boolean, callback: IDeviceConfigCallback,
        buildConfig: IOTAPBuilderConfig? = null, interceptorUrls: List<String>,
        interceptListener: InterceptRequestListener? = null, otapProtocol: IOTAPProtocol? = null
    ) {
        loadLocalPage(info, uri, isConsoleLogOpen, callback)
    }

    /**
     * The single-url form of loadInterceptOtapUrl. otapParam, buildConfig, interceptorUrl and
     * interceptCallback are for the request forwarding, which is in no file (class comment).
     */
    @JvmOverloads
    fun loadInterceptUrl(
        info: DeviceInfo, otapParam: OTAPParam, uri: String, isConsoleLogOpen: Boolean,
        callback: IDeviceConfigCallback, buildConfig: IOTAPBuilderConfig? = null,
        interceptorUrl: String,
        interceptCallback: ((String, Map<String, String>, String) -> Pair<Int, String>)? = null
    ) {
        loadLocalPage(info, uri, isConsoleLogOpen, callback)
    }

    /**
     * 加载OTAP URL请求相关数据. otapParam and buildConfig are for the request forwarding, which is in
     * no file (class comment).
     */
    @JvmOverloads
    fun loadOTAPUrl(
        info: DeviceInfo, otapParam: OTAPParam, uri: String, isConsoleLogOpen: Boolean,
        callback: IDeviceConfigCallback, buildConfig: IOTAPBuilderConfig? = null
    ) {
        loadLocalPage(info, uri, isConsoleLogOpen, callback)
    }

    // The steps of WebViewPreLoader.startPreload, on this view's web view and for its callback.
    private fun loadLocalPage(info: DeviceInfo, uri: String, isConsoleLogOpen: Boolean, callback: IDeviceConfigCallback) {
        val app = context.applicationContext as Application
        callbackRef = WeakReference(callback)
        val client = DeviceConfigWebViewClient(webView)
        client.setDeviceInfo(info)
        client.setDeviceConfigCallback(callback)
        webView.setCustomWebViewClient(client)
        val resourceType = info.deviceWebResourceType
        val moduleName = WebViewPreLoader.moduleName(resourceType)
        val resourceDir = if (WebUtil.supportLocalResource(moduleName)) {
            AssetsResourceDir(app, moduleName)
        } else {
            ExternalResourceDir(File(WebViewPreLoader.getModulePath(app, moduleName)))
        }
        stopLocalServer()
        val port = if (LocalServerSettings.debugPort) 2222 else LocalPort.obtainAvailablePort()
        val server = LocalWebServer(port, client, resourceDir, true)
        if (!LocalServerSettings.ignoreDigestAuth) {
            server.registerUser(userName, password)
            Https.supportHttps(server, app)
        }
        client.setDelegate(Delegate(app, userName, password))
        // The server starts before loadUrl, so the first request finds the port listening.
        server.startServer()
        localServer = server
        webView.loadUrl(WebViewPreLoader.buildPreloadUrl(app, resourceType, uri, port, isConsoleLogOpen, info))
    }

    private fun stopLocalServer() {
        localServer?.let {
            it.unregisterUser(userName)
            it.destroy()
        }
        localServer = null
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
