/*
 * Acts as the WebViewClient of the remote-config page, turning a page request's url, body and
 * header map into an OkHttp request for the device and wrapping results or failures as
 * WebResourceResponses. The HPCRequestType header, in either spelling, picks the route: type 2
 * takes the device IP, port and credentials from Device_* headers and gets a per-device ISAPI
 * protocol cached in isapiProtocolCache, types 1 and 3 always count as ISAPI, and requests without
 * the header use defaultHost and the shared isapiProtocol. removeHeaders and buildRequest rewrite
 * the host while the HPC and device headers are still in the map, because getDeviceHost and
 * stripScheme read them. buildWebResourceResponse posts a message to the main-looper handler once
 * the status is set. onPageFinished may send a route filter script for some P2P devices and then
 * reports startConfig to RemoteConfigService.
 */
package hik.business.os.remoteconfig

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.http.SslError
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ezpm.webview2.ScanOwner
import ezpm.util2.CommonUtils2
import app.core.MessageDispatchHandler
import app.format.CodeUtils
import ezpm.service.ServiceLocator
import ezpm.util3.MiscUtils
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.strings.StringUtils
import ezpm.webresource.ActionListener
import ezpm.webresource.PageFinishedListener
import hik.common.os.deviceconfigwebview.DeviceConfigViewBuilderConfig
import hik.business.os.remoteconfig.arouter.BatchConfigService
import hik.business.os.remoteconfig.arouter.RemoteConfigService
import hik.business.os.remoteconfig.model.IPDomainDeviceInfo
import hik.business.os.remoteconfig.model.LocalCacheRequest
import hik.business.os.remoteconfig.model.RemoteConfigAccessType
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel
import hik.business.os.remoteconfig.model.RemoteConfigDeviceType
import hik.business.os.remoteconfig.model.VirtualDeviceRequestInterceptor
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.deviceconfigwebview.cache.OblatixImageLoader
import hik.common.os.web.https.WebClientDelegate
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import unnamed.CommonUtils2 as StringBuilderUtils

/**
 * Built from a RemoteConfigWebView whose context is kept weakly; the loading dialog, config
 * helper, request interceptor and cookie jar are set in init, which runs after all property
 * initializers.
 */
class RemoteConfigWebViewClient(view: RemoteConfigWebView) : WebViewClient() {
    var deviceIp: String? = ""
    var baseUrl: String? = ""
    /**
     * Host that getDeviceHost returns for requests with no HPCRequestType header; buildRequest and
     * removeHeaders then strip its scheme.
     */
    @JvmField
    var defaultHost: String? = ""
    var localHost: String = ""
    /**
     * Fallback that stripScheme returns for an empty url when the request is not HPC type 2.
     */
    var defaultTarget: String = ""
    var errorCount = 0
    var loadingFlag = false
    val pendingRequests = AtomicInteger(0)

    val remoteConfigService = ServiceLocator.getService((RemoteConfigService::class).java)

    /**
     * Main-looper MessageDispatchHandler that receives the messages posted by
     * buildWebResourceResponse.
     */
    val handler: MessageDispatchHandler = MessageDispatchHandler(this, Looper.getMainLooper(), 19)

    // The config web view's ISAPI builder config (request logging with sensitive values masked).
    @JvmField
    val requestCallback = DeviceConfigViewBuilderConfig()
    /**
     * Held weakly, so it can be cleared; createLoadingDialog then returns null and isActivityGone
     * returns true.
     */
    val contextRef: WeakReference<Context>
    /**
     * When non-null, onPageFinished may filter routes and reports startConfig; when null, a
     * finished page only notifies pageFinishedListener.
     */
    var deviceModel: RemoteConfigDeviceModel? = null
    var deviceModelLoaded = false
    @JvmField
    var webClientDelegate: WebClientDelegate? = null
    /**
     * Once true, onPageFinished skips both the route filter and startConfig even with a
     * deviceModel set.
     */
    var pageFinished = false
    val handler2: ScanOwner
    /**
     * ISAPI protocols for HPC type 2 requests, keyed by ip, port, username and password joined
     * with no separator; ensureIsapiProtocol creates the map on first use.
     */
    @JvmField
    var isapiProtocolCache: HashMap<String, ISAPIRequestProtocol>? = null
    /**
     * Told on every onPageFinished call, before any deviceModel check.
     */
    @JvmField
    var pageFinishedListener: PageFinishedListener? = null
    /**
     * Backing cache for unsafeHttpClient.
     */
    var okHttpClient: OkHttpClient? = null
    /**
     * Protocol that getIsapiProtocol returns for any request other than HPC type 2; when set, it
     * lets shouldUseIsapi accept an ISAPI url.
     */
    @JvmField
    var isapiProtocol: ISAPIRequestProtocol? = null
    @JvmField
    var isapiParam: ISAPIRequestParam_IPDomain? = null
    @JvmField
    var loadListener: ActionListener? = null
    var dialog: Dialog? = null
    /**
     * Passed to startConfig from onPageFinished; it is UNKNOW until set.
     */
    var configType: ConfigType = ConfigType.UNKNOW
    // The cloud area domain that AlarmHostRemoteConfigActivity sets with the OBLATIX base URLs; nothing here reads it yet.
    @JvmField
    var areaDomain: String? = ""
    // Set by RemoteConfigWebView (setBatchConfig, cleared with pageState on release); no file reads either yet.
    @JvmField
    var batchConfig = false
    @JvmField
    var pageState: Any? = null
    // The page's JS callback (go back / a message for the open socket); AlarmHostRemoteConfigActivity sets it.
    @JvmField
    var jsCallback: ezpm.dispatch11.DispatchCallback? = null
    // The local server loads the OBLATIX pages' pictures through it (url + the real ISAPI load), cached by url.
    @JvmField
    internal val pictureLoader = OblatixImageLoader()
    val localCacheRequest: LocalCacheRequest
    val requestInterceptor: VirtualDeviceRequestInterceptor

    val cookieJar: CookieJar

    /**
     * Builds the loading dialog from RemoteConfigService, or returns null when the context is
     * gone. Touches outside the dialog and the normal cancel path cannot close it.
     */
    fun createLoadingDialog(): Dialog? {
        val context = contextRef.get() ?: return null
        val dialog = ServiceLocator.getService(RemoteConfigService::class.java).createLoadingDialog(context)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The back key calls refreshConfig and is consumed; every other key returns false and is
        // passed on.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ServiceLocator.getService(RemoteConfigService::class.java).refreshConfig()
                true
            } else {
                false
            }
        }
        return dialog
    }

    /**
     * Fetched from BatchConfigService on first read and kept in okHttpClient; if the service
     * returns null, it is asked again on the next read.
     */
    val unsafeHttpClient: OkHttpClient?
        get() {
            if (okHttpClient == null) {
                okHttpClient = ServiceLocator.getService(BatchConfigService::class.java).getUnSafeHostOkHttpClient()
            }
            return okHttpClient
        }

    /**
     * Without an HPCRequestType header the host is defaultHost. For type 2 it is the Device_IP
     * value, or device_ip when the capitalised key is absent. For any other type it is the
     * BatchConfigService base URL, which goes through CodeUtils.substringTrimmed only when it ends
     * in a slash.
     */
    fun getDeviceHost(header: Map<String, String>): String? {
        if (!hasHpcRequestType(header)) {
            return defaultHost
        }
        return if (isHpcType2(header)) {
            val key = "Device_IP"
            if (header.containsKey(key)) {
                header[key]
            } else header["device_ip"]
        } else {
            var baseUrl = ServiceLocator.getService(BatchConfigService::class.java).getBaseUrl()!!
            if (!baseUrl.endsWith("/")) {
                baseUrl
            } else {
                CodeUtils.substringTrimmed(1, 0, baseUrl)
            }
        }
    }

    /**
     * For an HPC type 2 device, returns the cached protocol, creating it through
     * ensureIsapiProtocol on a miss; returns null when the headers carry no IP. Every other
     * request gets the shared isapiProtocol.
     */
    fun getIsapiProtocol(header: Map<String, String>): ISAPIRequestProtocol? {
        if (isHpcType2(header)) {
            var iPDomainDeviceInfo = toDeviceInfo(header)
            val ip = iPDomainDeviceInfo.ip
            if (TextUtils.isEmpty(ip)) {
                return null
            }
            val httpPort = iPDomainDeviceInfo.port
            val username = iPDomainDeviceInfo.username
            val password = iPDomainDeviceInfo.password
            // A missing or non-numeric port falls back to 8000, while "80" gives 80.
            val port = if (httpPort != null && TextUtils.isDigitsOnly(httpPort)) httpPort.toInt() else 8000
            // Built exactly as the key ensureIsapiProtocol stores, so the lookup hits: ip "a",
            // port 80, user "u" and password "p" give "a80up".
            val key = "$ip$port$username$password"
            if (isapiProtocolCache == null || !isapiProtocolCache!!.containsKey(key)) {
                ensureIsapiProtocol(header)
            }
            return isapiProtocolCache!![key]
        } else {
            return isapiProtocol
        }
    }

    /**
     * Turns a host into the host[:port] form used as a Host header. An empty url falls back to the
     * type 2 header ip and port joined by ":", or to defaultTarget for other requests.
     */
    fun stripScheme(url: String?, header: Map<String, String>): String {
        if (TextUtils.isEmpty(url)) {
            return if (isHpcType2(header)) {
                var iPDomainDeviceInfo = toDeviceInfo(header)
                StringUtils.concat(iPDomainDeviceInfo.ip, ":", iPDomainDeviceInfo.port)
            } else {
                defaultTarget
            }
        }
        if (url!!.contains("https://")) {
            return url.substring("https://".length)
        }
        return if (url.contains("http://")) {
            url.substring("http://".length)
        } else {
            url
        }
    }


    /**
     * Builds the OkHttp request forwarded to the device from the page's url, body, method and
     * header map.
     */
    fun buildRequest(url: String, body: RequestBody?, method: String, header: Map<String, String>): Request {
        val requestBuilder = Request.Builder().url(url)
        val removeList = arrayListOf<String>().apply {
            // HPC type 3 requests lose both Host and host entirely, so OkHttp fills the host from
            // the url.
            if (isHpcType3(header)) {
                add("Host")
                add("host")
            }
        }
        for ((headerKey, headerValue) in header) {
            if (!removeList.contains(headerKey)) {
                // For other types only the lowercase host entry is replaced, by getDeviceHost's
                // result with its scheme stripped; a capitalised Host and every other header are
                // copied as is.
                if ("host" == headerKey) {
                    val host = getDeviceHost(header)
                    requestBuilder.header(headerKey, stripScheme(host, header))
                } else {
                    requestBuilder.header(headerKey, headerValue)
                }
            }
        }
        // Added to every request, whatever the page sent, after the copied headers.
        requestBuilder.addHeader("Connection", "close")
        // GET carries no body. For other methods a missing body becomes an empty form body,
        // because OkHttp rejects a null body for methods such as POST and PUT.
        if ("GET" == method) {
            return requestBuilder.method(method, null as RequestBody?).build()
        } else {
            val requestObj = body ?: FormBody.Builder().build()
            return requestBuilder.method(method, requestObj).build()
        }
    }

    /**
     * True for HPC types 1 and 3 whatever the url. Otherwise the url must contain ISAPI;
     * ensureIsapiProtocol then runs and, for type 2, also fills isapiProtocolCache as a side
     * effect. For other types the shared isapiProtocol decides.
     */
    fun shouldUseIsapi(url: String, header: Map<String, String>): Boolean {
        return isHpcType1(header) || isHpcType3(header) || (url.contains("ISAPI") && (ensureIsapiProtocol(header) || isapiProtocol != null))
    }

    /**
     * A cleared context counts as gone. The context is cast to Activity, so the web view must be
     * created with an Activity context.
     */
    fun isActivityGone(): Boolean {
        val context = contextRef.get() ?: return true
        return (context as Activity).run {
            isFinishing || isDestroyed
        }
    }

    /**
     * Always notifies pageFinishedListener first. With a deviceModel and pageFinished still false,
     * it may run a filterRouter script in the page and then reports startConfig with the model,
     * configType and deviceModelLoaded.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageFinishedListener?.onPageFinished()

        deviceModel?.let {
            // A null deviceModel skips the filter and the startConfig report.
            if (pageFinished) {
                return
            }
            var str: String? = null
            // Route filtering applies only to P2P access; other access types go straight to
            // startConfig.
            if (it.accessType == RemoteConfigAccessType.P2P) {
                if (it.deviceType == RemoteConfigDeviceType.NVR) {
                    // NVRs whose deviceVersion CommonUtils2.isVersionNewer does not rate newer
                    // than 4.30.000 get nine routes hidden; newer ones get no script.
                    if (!CommonUtils2.isVersionNewer(it.deviceVersion, "4.30.000")) {
                        str = """
                            javascript:filterRouter([
                            "netBasicConfig_tcp",
                            "videoAudio_video",
                            "systemMaintain_maintainUpgrade",
                            "storageManageConfig",
                            "storageManageConfig_storageManageNfs",
                            "storageManageConfig_storageManageHddTest",
                            "netAdvanceConfig_other",
                            "videoAudio_audio",
                            "storageManageConfig_storageManageHarddisk"])
                    """.trimIndent()
                    }
                } else if (it.deviceType == RemoteConfigDeviceType.DVR) {
                    // DVRs follow the same rule against 4.25.000, with three routes.
                    if (!CommonUtils2.isVersionNewer(it.deviceVersion, "4.25.000")) {
                        str = """
                            javascript:filterRouter([
                            "videoAudio_video",
                            "storageManageConfig_storageManageHarddisk",
                            "videoAudio_audio"])
                    """.trimIndent()
                    }
                } else if (it.deviceType == RemoteConfigDeviceType.IPC || it.deviceType == RemoteConfigDeviceType.SPEED_DOME || it.deviceType == RemoteConfigDeviceType.VIRTUAL_NVR) {
                    // IPC, speed dome and virtual NVR devices get these six routes hidden whatever
                    // their deviceVersion.
                    str = """
                        javascript:filterRouter([
                        "commonEvent_VQDEvent",
                        "peopleCount",
                        "vehicle_auditList",
                        "netAdvanceConfig_smoothStream",
                        "systemSecurity_advance",
                        "systemSetting_dst"])
                """.trimIndent()
                }
            }
            if (str != null) {
                // A javascript: url runs the string as script in the loaded page, calling its
                // filterRouter with the route list.
                view.loadUrl(str)
            }

            // Reached on every finished load while pageFinished is false, even when no filter
            // script was sent.
            ServiceLocator.getService(RemoteConfigService::class.java).startConfig(it, configType, deviceModelLoaded)
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler?, host: String?, realm: String?) {
        // A delegate that returns true has handled the request; otherwise WebViewClient's default
        // handling runs.
        if (webClientDelegate != null && webClientDelegate!!.onReceivedHttpAuthRequest(this, view, handler!!, host!!, realm!!)) {
            return
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Unlike the auth callback, an unhandled SSL error goes to RemoteConfigService instead of
        // super, so the WebView's default handling never runs here.
        if (webClientDelegate != null && webClientDelegate!!.onReceivedSslError(this, view, handler, error)) {
            return
        }
        ServiceLocator.getService(RemoteConfigService::class.java).onReceivedSslError(view, handler, error)
    }

    /**
     * Makes sure an ISAPI protocol exists for the type 2 device named in the headers and returns
     * true; any other request returns false and changes nothing. The port and key follow the same
     * rules as getIsapiProtocol. A new entry is created through ISAPIRequestFactory with
     * requestCallback, and an existing key is reused.
     */
    fun ensureIsapiProtocol(header: Map<String, String>): Boolean {
        if (!isHpcType2(header)) {
            return false
        }
        val host = toDeviceInfo(header)
        val ip = host.ip
        val httpPort = host.port
        val username = host.username
        val password = host.password
        val port = if (httpPort != null && TextUtils.isDigitsOnly(httpPort)) httpPort.toInt() else 8000
        if (this.isapiProtocolCache == null) {
            this.isapiProtocolCache = hashMapOf()
        }
        // One protocol instance per ip, port and credentials
        val key = "$ip$port$username$password"
        if (!this.isapiProtocolCache!!.containsKey(key)) {
            val domainParam = ISAPIRequestParam_IPDomain(ip!!, port, username, password)
            val createISAPIRequest = ISAPIRequestFactory.getInstance().getISAPIRequest(domainParam, requestCallback)
            this.isapiProtocolCache!![key] = createISAPIRequest
        }
        return true
    }

    /**
     * Wraps a status, reason and body as an application/xml, UTF-8 WebResourceResponse, then posts
     * a message to handler.
     */
    fun buildWebResourceResponse(
        code: Int,
        reasonPhrase: String?,
        body: String?,
        sendImmediately: Boolean
    ): WebResourceResponse {
        var code = code
        // Codes outside 100..599, and 3xx codes, become 403 because setStatusCodeAndReasonPhrase
        // rejects them. A reason phrase it rejects falls to the catch below.
        if (code > 599 || code < 100 || code in 300..399) {
            code = 403
        }

        var reasonPhrase = reasonPhrase
        var body = body
        // An empty reason becomes "ok" for 200 and "Invalid Operation" for any other code,
        // including a code already replaced by 403.
        if (TextUtils.isEmpty(reasonPhrase)) {
            reasonPhrase = if (code == 200) {
                "ok"
            } else {
                "Invalid Operation"
            }
        }
        // An empty body becomes buildErrorResponseBody(403, ""): the notSupport body with
        // statusCode 4 and requestURL "/", in XML because the empty url lacks format=json.
        if (TextUtils.isEmpty(body)) {
            body = buildErrorResponseBody(403, "")
        }
        val webResourceResponse = WebResourceResponse("application/xml", "utf-8", null)
        val byteArrayInputStream = ByteArrayInputStream(body!!.toByteArray())
        webResourceResponse.setData(byteArrayInputStream)
        try {
            webResourceResponse.setStatusCodeAndReasonPhrase(code, reasonPhrase!!)
        } catch (e: Exception) {
            e.printStackTrace()
            // This fallback returns at once, so no message is posted to handler for this response.
            webResourceResponse.setStatusCodeAndReasonPhrase(code, "Device Error")
            return webResourceResponse
        }

        // With sendImmediately, message 3 is posted now; otherwise message 2 is posted after 200
        // ms.
        if (sendImmediately) {
            handler.sendEmptyMessage(3)
        } else {
            handler.sendEmptyMessageDelayed(2, 200L)
        }
        return webResourceResponse
    }

    /**
     * Cleans a page request's headers in place before they are forwarded; a null map is left
     * alone. The host is rewritten first because getDeviceHost and stripScheme read HPCRequestType
     * and the device entries that the later removals delete. Map keys are case-sensitive, so the
     * HPC, device and Authorization entries are removed under both their capitalised and lowercase
     * spellings.
     */
    fun removeHeaders(headers: MutableMap<String, String>?) {
        headers?.let {
            if (headers["host"] != null) {
                headers["host"] = stripScheme(getDeviceHost(headers), headers)
            }
            headers.remove("referer")
            headers.remove("Referer")
            headers.remove("cookie")
            headers.remove("User-Agent")
            headers.remove("remote-addr")
            headers.remove("http-client-ip")
            headers.remove("connection")
            headers.remove("cache-control")
            headers.remove("accept-language")
            headers.remove("sec-fetch-mode")
            headers.remove("sec-fetch-site")

            headers.remove("HPCRequestType")
            headers.remove("hpcrequesttype")
            headers.remove("Device_IP")
            headers.remove("device_ip")
            headers.remove("Device_HTTPPort")
            headers.remove("device_httpport")
            headers.remove("Device_Username")
            headers.remove("device_username")
            headers.remove("Device_Password")
            headers.remove("device_password")

            headers.remove("Authorization")
            headers.remove("authorization")
        }
    }

    /**
     * Kind of config page, passed through to startConfig by onPageFinished.
     */
    enum class ConfigType {
        UNKNOW,
        LOCAL,
        OBLATIX,
        OBLATIX_V2
    }

    /**
     * contextRef must be set before createLoadingDialog, which reads it. The cookie jar comes from
     * BatchConfigService through ARouter navigation, and the !! makes construction throw if it is
     * null.
     */
    init {
        contextRef = WeakReference(view.context)
        handler2 = ScanOwner(2)
        dialog = createLoadingDialog()
        localCacheRequest = ServiceLocator.getService(RemoteConfigService::class.java).getConfigHelper()
        requestInterceptor = VirtualDeviceRequestInterceptor(view.context)
        ServiceLocator.getService(BatchConfigService::class.java).getCache2()
        cookieJar = ARouter.getInstance().navigation(BatchConfigService::class.java).getCookieJar()!!
    }

    companion object {
        /**
         * Username that normalizeUrl appends to Security/capabilities urls; an empty value means
         * "admin".
         */
        @JvmField
        var defaultUsername: String? = ""

        /**
         * Builds a ResponseStatus body for a failed request. 500 maps to statusCode 5 with
         * deviceError, 504 to statusCode 5 with timeOut, and any other code to statusCode 4 with
         * notSupport; subStatusCode repeats statusString. requestURL is "/" plus
         * normalizeUrl(url). A url containing format=json gets the JSON form and any other url the
         * XML form.
         */
        @JvmStatic
        fun buildErrorResponseBody(errorCode: Int, url: String): String {
            val normalizedUrl = "/" + normalizeUrl(url)
            var subStatusCode: String
            var statusString = ""
            var statusCode: Int
            when (errorCode) {
                500 -> {
                    statusCode = 5
                    statusString = "deviceError"
                    subStatusCode = statusString
                }

                504 -> {
                    statusCode = 5
                    statusString = "timeOut"
                    subStatusCode = statusString
                }

                else -> {
                    statusCode = 4
                    statusString = "notSupport"
                    subStatusCode = statusString
                }
            }

            val contentType = if (url.contains("format=json")) "application/json" else "application/xml"
            if (contentType == "application/xml") {
                return StringBuilderUtils.concatFiveStrings(
                    MiscUtils.newBuilderParts(
                        statusCode,
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus version=\"2.0\" xmlns=\"http://www.vendor.example/ver20/XMLSchema\">\n<requestURL>",
                        normalizedUrl,
                        "</requestURL>\n<statusCode>",
                        "</statusCode>\n<statusString>"
                    ), statusString,
                    "</statusString>\n<subStatusCode>", subStatusCode, "</subStatusCode>\n</ResponseStatus>"
                )
            } else {
                return StringBuilderUtils.concatFiveStrings(
                    MiscUtils.newBuilderParts(
                        statusCode,
                        "{\"requestURL\":\"",
                        normalizedUrl,
                        "\",\"statusCode\":",
                        ",\"statusString\":\""
                    ), statusString,
                    "\",\"subStatusCode\":\"", subStatusCode, "\"}"
                )
            }
        }

        /**
         * For each field the capitalised key wins when present, else the lowercase one is read; a
         * field with neither key stays null.
         */
        @JvmStatic
        fun toDeviceInfo(header: Map<String, String>): IPDomainDeviceInfo {
            val host = IPDomainDeviceInfo()
            val ipKey = if (header.containsKey("Device_IP")) "Device_IP" else "device_ip"
            val httpPortKey = if (header.containsKey("Device_HTTPPort")) "Device_HTTPPort" else "device_httpport"
            val usernameKey = if (header.containsKey("Device_Username")) "Device_Username" else "device_username"
            val passwordKey = if (header.containsKey("Device_Password")) "Device_Password" else "device_password"
            host.ip = header[ipKey]
            host.port = header[httpPortKey]
            host.username = header[usernameKey]
            host.password = header[passwordKey]
            return host
        }

        /**
         * Uses the same envelope and format choice as buildErrorResponseBody, but with a fixed
         * statusCode 4 and networkError for both statusString and subStatusCode.
         */
        @JvmStatic
        fun buildNetworkErrorBody(url: String): String {
            val normalizedUrl = "/" + normalizeUrl(url)
            val contentType = if (url.contains("format=json")) "application/json" else "application/xml"
            if (contentType == "application/xml") {
                return CodeUtils.concatThreeStrings(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus version=\"2.0\" xmlns=\"http://www.vendor.example/ver20/XMLSchema\">\n<requestURL>",
                    normalizedUrl,
                    "</requestURL>\n<statusCode>4</statusCode>\n<statusString>networkError</statusString>\n<subStatusCode>networkError</subStatusCode>\n</ResponseStatus>"
                )
            } else {
                return CodeUtils.concatThreeStrings(
                    "{\"requestURL\":\"",
                    normalizedUrl,
                    "\",\"statusCode\":4,\"statusString\":\"networkError\",\"subStatusCode\":\"networkError\"}"
                )
            }
        }

        @JvmStatic
        fun normalizeUrl(url: String?): String? {
            var normalizedUrl = url
            if (!TextUtils.isEmpty(normalizedUrl) && normalizedUrl!!.contains("ISAPI")) {
                val arrays =
                    normalizedUrl.split("ISAPI").dropLastWhile { it.isEmpty() }
                if (arrays.size > 1) {
                    normalizedUrl = "ISAPI" + arrays[1]
                }
            }

            // Example: with defaultUsername empty, "ISAPI/Security/capabilities" becomes
            // "ISAPI/Security/capabilities?username=admin", and a url already ending in
            // ?username=admin is returned unchanged.
            if (!TextUtils.isEmpty(normalizedUrl) && normalizedUrl!!.contains("ISAPI/Security/capabilities")) {
                if (normalizedUrl.endsWith("?username=admin")) {
                    return normalizedUrl
                }
                val username = defaultUsername
                normalizedUrl = StringUtils.concat(
                    normalizedUrl,
                    "?username=",
                    if (TextUtils.isEmpty(username)) "admin" else username
                )
            }

            return normalizedUrl
        }

        /**
         * True when either spelling of the HPCRequestType key is present; a null map gives false.
         * The type checks below compare either value to "1", "2" or "3" ignoring case, so one
         * matching spelling is enough.
         */
        @JvmStatic
        fun hasHpcRequestType(header: Map<String, String>?): Boolean {
            return header != null && (header.containsKey("HPCRequestType") ||
                    header.containsKey("hpcrequesttype"))
        }

        /**
         * Type 3 requests lose their Host header in buildRequest and always count as ISAPI in
         * shouldUseIsapi.
         */
        @JvmStatic
        fun isHpcType3(header: Map<String, String>): Boolean {
            return hasHpcRequestType(header) && ("3".equals(
                    header["HPCRequestType"],
                    ignoreCase = true
                ) || "3".equals(
                    header["hpcrequesttype"],
                    ignoreCase = true
                ))
        }

        /**
         * Type 2 requests take the device address and credentials from the headers read by
         * toDeviceInfo.
         */
        @JvmStatic
        fun isHpcType2(header: Map<String, String>): Boolean {
            return hasHpcRequestType(header) && ("2".equals(
                    header["HPCRequestType"],
                    ignoreCase = true
                ) || "2".equals(
                    header["hpcrequesttype"],
                    ignoreCase = true
                ))
        }

        /**
         * True only when the url has a streaming channel path and a /picture or /Picture segment,
         * as in "ISAPI/Streaming/channels/1/picture"; null or empty input gives false.
         */
        @JvmStatic
        fun isPictureStreamUrl(url: String?): Boolean {
            if (!TextUtils.isEmpty(url)) {
                val hasStreamPath = url!!.contains("ISAPI/Streaming/channels") || url.contains("ISAPI/ContentMgmt/StreamingProxy/channel")
                val hasPicturePath = url.contains("/picture") || url.contains("/Picture")
                if (hasStreamPath && hasPicturePath) {
                    return true
                }
            }
            return false
        }

        /**
         * Type 1 requests always count as ISAPI in shouldUseIsapi, whatever the url.
         */
        @JvmStatic
        fun isHpcType1(header: Map<String, String>): Boolean {
            return hasHpcRequestType(header) && ("1".equals(
                    header["HPCRequestType"],
                    ignoreCase = true
                ) || "1".equals(
                    header["hpcrequesttype"],
                    ignoreCase = true
                ))
        }
    }
}
