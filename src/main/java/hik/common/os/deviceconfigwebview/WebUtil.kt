package hik.common.os.deviceconfigwebview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Web view helpers of the device config pages. It holds only what its callers use and the files
 * show: defaultSettings, the settings that the other local-server config web views
 * (flutterwebviewupdate's FlutterUpdateWebView, remoteconfig's RemoteConfigWebView) apply, and
 * supportLocalResource.
 */
object WebUtil {

    // Placeholder catalogue: which web modules ship in the app's assets is in no file; none is
    // listed, so every module is loaded from its downloaded package (WebViewPreLoader's other path).
    @JvmStatic
    fun supportLocalResource(moduleName: String): Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun defaultSettings(context: Context, webView: WebView) {
        with(webView.settings) {
            javaScriptEnabled = true
            blockNetworkLoads = false
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            setGeolocationEnabled(true)
            allowFileAccess = false
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            textZoom = 100
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }
}
