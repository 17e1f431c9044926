package hik.common.os.deviceconfigwebview.webview

import android.content.Context
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import ezpm.server.HttpSession
import hik.common.os.deviceconfigwebview.IDeviceConfigCallback
import hik.common.os.deviceconfigwebview.model.DCResponse
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.LocalCacheRequest
import hik.common.os.deviceconfigwebview.utils.L
import hik.common.os.web.https.WebClientDelegate
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * The WebViewClient of a DeviceConfigWebView. The page's requests reach it through the local
 * server (LocalWebServer), which asks it whether a request is served from the local cache and for
 * the product profile; the HTTP auth and SSL callbacks go to the delegate that holds the local
 * server's credentials, as in the other config web clients.
 *
 * It holds only the members that its callers use. The request forwarding to the device
 * (isRequestInterceptor, requestInterceptor, progressInterceptRequestByLocalServer) is written
 * from LocalWebServer's calls; the device transport and platform paths it needs are in no file, so
 * a forwarded request fails through the local server's own null branch. Not written, their
 * behaviour being in no file: the ISAPI/OTAP parameter setters that DeviceConfigView's loaders
 * need, and the R8 statics that the dispatchers call (sendIsapiXmlRequestStream,
 * postRequestEndDelayed / notifyPictureRequestEnd / notifyPictureProcessEnd lambdas).
 */
class DeviceConfigWebViewClient(webView: DeviceConfigWebView) : WebViewClient() {

    private val contextRef: WeakReference<Context> = WeakReference(webView.context)

    /** The web view's context while it lives; the local server reads its assets. */
    val context: Context?
        get() = contextRef.get()

    private var deviceInfo: DeviceInfo? = null

    private var delegate: WebClientDelegate? = null

    private var deviceConfigCallback: IDeviceConfigCallback? = null

    private val localCacheRequest = LocalCacheRequest()

    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    fun setDelegate(delegate: WebClientDelegate?) {
        this.delegate = delegate
    }

    fun setDeviceConfigCallback(callback: IDeviceConfigCallback?) {
        this.deviceConfigCallback = callback
    }

    /**
     * Drops what the screen that held the preloaded view left behind, its callback, before the
     * view goes to another screen or back to the preloader (WebViewPreLoader's attach and
     * release); the device and the credentials set at preload stay.
     */
    fun resetState() {
        this.deviceConfigCallback = null
    }

    /**
     * The local server reports the first PUT that the device answered with 200; the page's
     * owner hears it through IDeviceConfigCallback.putRequestSuccess.
     */
    fun setPutRequestStatus(success: Boolean) {
        deviceConfigCallback?.putRequestSuccess(success)
    }

    /** Whether this request is answered from the local cache (the cache service decides). */
    fun needCacheInterceptorUrl(url: String, method: String): Boolean =
        localCacheRequest.needCacheInterceptorUrl(url, method, deviceInfo?.deviceType)

    @Throws(IOException::class)
    fun requestCacheInterceptor(url: String, method: String, body: String?): DCResponse? =
        localCacheRequest.requestCacheInterceptor(deviceInfo, url, method, body)

    /**
     * The config page's product-profile request, answered by the cache service for this device;
     * null (no service, or no device set) lets the request go on to the device.
     */
    fun requestProfile(body: String?): DCResponse? {
        val deviceSerial = deviceInfo?.deviceSerial ?: return null
        val result = localCacheRequest.requestProfile(deviceSerial, body) ?: return null
        return DCResponse().apply {
            this.statusCode = result.first
            this.mimeType = "application/json"
            this.data = ByteArrayInputStream(result.second.toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * Whether the client answers this page request itself instead of the device. Which requests
     * those are is in no file, so none is: LocalWebServer goes on to its other branches.
     */
    fun isRequestInterceptor(url: String): Boolean = false

    /**
     * The client's own answer to a request that isRequestInterceptor claims; with none claimed,
     * there is none (null: LocalWebServer answers 403 or goes on).
     */
    fun requestInterceptor(url: String, method: String, session: HttpSession): DCResponse? = null

    /**
     * Forwards the page's ISAPI / OTAP request (fullUri with its query) to the device. The device
     * transport and platform paths of this forwarding are in no file: the request fails, null, which
     * LocalWebServer answers with an empty response.
     */
    fun progressInterceptRequestByLocalServer(
        url: String,
        fullUrl: String,
        method: String,
        session: HttpSession
    ): DCResponse? {
        L.d(TAG, "progressInterceptRequestByLocalServer: no transport for $method $url")
        return null
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // The delegate is asked first; the default handling runs only when it is absent or
        // returns false.
        if (delegate == null || !delegate!!.onReceivedHttpAuthRequest(this, view, handler, host, realm)) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
        L.d(TAG, "onReceivedHttpAuthRequest")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Only the delegate acts on the error (it accepts the local server's own certificate).
        // When it is absent or returns false, the error is logged and the load is cancelled.
        if (delegate == null || !delegate!!.onReceivedSslError(this, view, handler, error)) {
            L.d(TAG, "onReceivedSslError")
            handler.cancel()
        }
    }

    enum class ConfigType {
        LOCAL,
        OBLATIX,
        OBLATIX_V2
    }

    companion object {
        private const val TAG = "DeviceConfigWebViewClient"
    }
}
