/*
 * Web view that serves a Flutter module from disk through its own HTTPS server on 127.0.0.1.
 * loadFlutterWebUrl picks a free random port. initLocalWebServer then replaces any running server
 * with one rooted at the module path, registers a per-instance random user, and hands the matching
 * Delegate to DeviceConfigWebViewClient to answer the page's auth and SSL challenges.
 */
package hik.common.os.flutterwebviewupdate.view

import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import hik.common.os.flutterwebviewupdate.FlutterResourceLoadManager
import hik.common.os.flutterwebviewupdate.FlutterUpdateManager
import hik.common.os.flutterwebviewupdate.server.LocalWebServer
import hik.common.os.flutterwebviewupdate.utils.PortUtil
import hik.common.os.flutterwebviewupdate.utils.convertUrl
import hik.common.os.web.https.Delegate
import hik.common.os.web.https.Https
import java.io.IOException
import java.security.SecureRandom
import java.util.UUID

class FlutterUpdateWebView : WebView {

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private var mLocalWebServer: LocalWebServer? = null

    private var mDeviceConfigWebViewClient: DeviceConfigWebViewClient? = null

    /**
     * Port of the current local server; the initial 9099 is overwritten by every call to
     * loadFlutterWebUrl.
     */
    private var mCloudPart = 9099

    private val mLoadDomain = "https://127.0.0.1:"

    private fun init() {
        with(settings) {
            javaScriptEnabled = true
            blockNetworkLoads = false
            // 是否支持缩放
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // 是否全屏显示
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            // 支持定位
            setGeolocationEnabled(true)
            allowFileAccess = false
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            // Lets an https page from the local server load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            textZoom = 100
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // Kept as a field so initLocalWebServer can swap its delegate later.
        mDeviceConfigWebViewClient = DeviceConfigWebViewClient()
        webViewClient = mDeviceConfigWebViewClient!!
        setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                consoleMessage.message()
                return super.onConsoleMessage(consoleMessage)
            }
        })
        setBackgroundColor(Color.WHITE)
    }

    private fun initLocalWebServer(localResourcePath: String, part: Int) {
        // The old server is unregistered and stopped off the UI thread, while the new one is built
        // without waiting for that to finish.
        val previousServer = mLocalWebServer
        if (previousServer != null) {
            AsyncTask.execute {
                previousServer.unregisterUser(userName)
                previousServer.stop()
            }
        }
        mLocalWebServer = LocalWebServer(context, part, localResourcePath)
        // A fresh random secret for each server; the same userName and secret go to both the
        // server and the Delegate, so the client can answer the server's auth challenge.
        val ha1 = UUID.randomUUID().toString()
        val mInnerImpl = Delegate(context, userName, ha1)
        mLocalWebServer?.registerUser(userName, ha1)
        mDeviceConfigWebViewClient?.delegate = mInnerImpl
        mLocalWebServer?.apply {
            Https.supportHttps(this, context)
        }
        // A failed start is retried once, and a second IOException is only printed.
        try {
            mLocalWebServer?.startServer()
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                mLocalWebServer?.startServer()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Stops the server off the UI thread; the field itself stays set.
     */
    fun clear() {
        AsyncTask.execute {
            if (mLocalWebServer != null) {
                mLocalWebServer?.unregisterUser(userName)
                mLocalWebServer?.stop()
            }
        }
    }

    /**
     * Random per instance and fixed for its lifetime, so each new server registers the same name.
     */
    private val userName = UUID.randomUUID().toString()

    fun loadFlutterWebUrl(updateModuleName: String) {
        var isFree = false
        // Draws random ports from 0 to 65534 until PortUtil reports one free; for example, an
        // available candidate of 43512 becomes mCloudPart.
        while (!isFree) {
            val portCandidate = SecureRandom().nextInt(65535)
            if (PortUtil.isPortAvailable(portCandidate)) {
                mCloudPart = portCandidate
                isFree = true
            }
        }
        initLocalWebServer(
            FlutterUpdateManager.resourceDiskFilePath + updateModuleName.convertUrl(), mCloudPart
        )
        // Disk resources are loaded from the server root, the base URL plus the port; otherwise
        // the converted module name and /index.html are appended to that base.
        if (FlutterResourceLoadManager.isLoadDiskResource(updateModuleName))
            loadUrl("$mLoadDomain$mCloudPart")
        else
            loadUrl("$mLoadDomain$mCloudPart${updateModuleName.convertUrl()}/index.html")
    }

}
