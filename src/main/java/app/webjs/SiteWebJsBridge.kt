/*
 * Connects a site-detail WebView to native code. postMessage parses each JSON message and builds a
 * JsInvoker bound to the WebView, cmd and sequence, so replies reach the right JavaScript caller,
 * then routes cmd to a handler that answers through that invoker. The handlers report app, network
 * and login data; installer and login info come from a MessageService that is looked up once and
 * cached by a lazy delegate. navigator_basicConfig is accepted but does nothing, and navigator_pop
 * closes the hosting activity.
 */
package app.webjs

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView

import app.jsbridge.ActionInvokeCallback
import app.log.Logger2
import ezpm.service.ServiceLocator
import ezpm.util6.SystemUtils

import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.common.os.webview.arouter.WebViewService
import hik.common.os.webview.resolve.JsInvokerImpl
import hik.common.os.webview.utils.WebViewUtil
import hik.hpc.webview.arouter.MessageService

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale

import kotlin.math.max

import org.json.JSONObject

/**
 * web 层jsbridge 通信类
 */
class SiteWebJsBridge(val activity: SiteBaseInfoActivity, val webView: WebView) {

    companion object {

        /**
         * 各方向安全边距
         */
        @JvmStatic fun buildSafeAreaInsets(): Map<String, Int> {
            // The status bar height is clamped to at least 0 dp, and only the top inset can be
            // nonzero. For example, a 24 dp status bar gives top=24 with left, right and bottom
            // all 0.
            val topSafeArea = max(SystemUtils.getStatusBarHeightDp(), 0)
            return mapOf("top" to topSafeArea, "left" to 0, "right" to 0, "bottom" to 0)
        }
    }

    /**
     * The JavaScript interface
     */
    @JavascriptInterface
    fun postMessage(postMessage: String) {
        try {
            val jsonObject = JSONObject(postMessage)
            val cmd = jsonObject.optString("cmd", "")
            Logger2.debug("postMessage", "cmd$cmd")
            val sequence = jsonObject.optString("sequence", "")
            // data is kept as a string and parsed again into a JSONObject only for the login
            // command; a missing data field gives null.
            val data = jsonObject.opt("data")?.toString()
            // An invoker is created for every message, even for commands that never reply, and it
            // carries the sequence so the page can match each response to its request.
            val invoker: JsInvoker = JsInvokerImpl(this.webView, WebGlobal.jsonConvertor, cmd, sequence)
            when (cmd) {
                "navigator_basicConfig" -> {}
                "navigator_pop" -> this.navigatorPop()

                "hpcLogin_getLoginInfo" -> this.loginInfo(if (data != null) JSONObject(data) else null, invoker)
                "hpcLogin_installerInfo" -> this.installerInfo(invoker)

                "appInfo_getInfo" -> this.getInfo(invoker)
            }
        } catch (e: Exception) {
            // Any exception, including one from a malformed message, is only logged.
            Logger2.debug("postMessage", "$e")
        }
    }

    /**
     * [getInfo] is an alias for `appInfo_getInfo`
     */
    @Throws(PackageManager.NameNotFoundException::class)
    @JsFunction(value = "appInfo_getInfo", threadMode = ThreadMode.POST)
    fun getInfo(jsInvoker: JsInvoker) {
        val context = activity
        val packageManager = context.packageManager
        val pkgName = context.packageName
        val pInfo = if (pkgName != null && packageManager != null) packageManager.getPackageInfo(pkgName, 0) else null
        val applicationInfo = context.applicationInfo
        val appName =  if (applicationInfo != null && packageManager != null) packageManager.getApplicationLabel(applicationInfo) else null
        val appVer = pInfo?.versionName
        val systemVersion = Build.VERSION.SDK_INT
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The Wi-Fi address is an int whose lowest byte holds the first octet. A value of 0 means
        // there is no Wi-Fi address, so the code falls back to scanning the network interfaces.
        val ip = wifiManager.connectionInfo.ipAddress
        val ipStr = if (ip == 0) {
            var localIp = "0.0.0.0"
            var enumeration: Enumeration<*>? = null
            try {
                enumeration = NetworkInterface.getNetworkInterfaces()
                if (enumeration != null) {
                    // 取第一个非回环的 IPv4 地址
                    outer@ while (enumeration!!.hasMoreElements()) {
                        val networkInterface = enumeration.nextElement() as NetworkInterface
                        var enumIpAddr: Enumeration<*>? = networkInterface.inetAddresses
                        while (enumIpAddr!!.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement() as InetAddress
                            if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                val hostAddress = inetAddress.hostAddress
                                if (hostAddress != null) {
                                    localIp = hostAddress
                                }
                                break@outer
                            }
                        }
                    }
                }
            } catch (ignored: SocketException) {
            }
            localIp
        } else {
            String.format(Locale.US, "%d.%d.%d.%d", ip and 0xFF, ip shr 8 and 0xFF, ip shr 16 and 0xFF, ip shr 24 and 0xFF)
        }
        val webViewVer = WebViewUtil.getWebViewVersion(context)

        // appType becomes an empty string when no WebViewService is registered.
        val webViewService = ServiceLocator.getService(WebViewService::class.java) as WebViewService?
        val appType = webViewService?.appType ?: ""
        // Without sadp functions the reply goes out immediately with onLan set to false. Otherwise
        // nothing is sent here: the values and the invoker are handed to isOnLan inside a
        // JsParamsFunction.
        if (WebGlobal.sadpFunctions == null) {
            val map = mapOf(
                "appName" to appName,
                "appType" to appType,
                "deviceIP" to ipStr,
                "appVersion" to appVer,
                "systemVersion" to systemVersion,
                "safeArea" to buildSafeAreaInsets(),
                "webviewVersion" to webViewVer,
                "onLan" to false
            )
            jsInvoker.receiveMessage(map)
        } else {
            WebGlobal.sadpFunctions?.isOnLan(
                JsParamsFunction(
                    appName,
                    appType,
                    ipStr,
                    appVer,
                    systemVersion,
                    this,
                    webViewVer,
                    jsInvoker
                )
            )
        }
    }

    @JsFunction(value = "hpcLogin_installerInfo", threadMode = ThreadMode.POST)
    fun installerInfo(invoker: JsInvoker) {
        // The first call to any handler that uses lazyMessageService triggers the ServiceLocator
        // lookup.
        invoker.receiveMessage(lazyMessageService.value.installerInfo());
    }

    /**
     * 登录信息，可注册更新回调
     */
    @JsFunction(value = "hpcLogin_getLoginInfo", threadMode = ThreadMode.POST)
    fun loginInfo(data: JSONObject?, invoker: JsInvoker) {
        // A non-empty updateCallback name wraps the invoker in an ActionInvokeCallback, which is
        // passed to the service along with the request. With no data or no name, null is passed
        // and only the current login info is returned.
        val callback = data?.optString("updateCallback", "") ?: ""
        val invokeCallback = if (callback.isEmpty()) null else ActionInvokeCallback(invoker, callback, 1)
        val m = lazyMessageService.value.getLoginInfo(invokeCallback);
        invoker.receiveMessage(m)
    }

    @JsFunction(value = "navigator_basicConfig")
    fun titleBar(data: JSONObject) {
        // getString throws when title is missing, and parseColor throws on a malformed color
        // string; both exceptions are caught and printed.
        try {
            data.getString("title")
            val backgroundColor = data.optString("backgroundColor", "#FFFFFF")
            val showBack = data.optBoolean("showBack", true)
            Color.parseColor(backgroundColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JsFunction("navigator_pop")
    fun navigatorPop() {
        activity.finish()
    }

    /**
     * Kotlin's lazy is synchronized by default, so the service is looked up only once. The cast
     * throws if no MessageService is registered.
     */
    val lazyMessageService = lazy { ServiceLocator.getService(MessageService::class.java) as MessageService }

}
