/*
 * Handles JSON command messages posted from a page in a WebView and dispatches them by their "cmd"
 * value. Each message gets its own JsInvokerImpl with that message's cmd and sequence, so every
 * reply echoes both back to the page. The activity is held weakly, and any command that needs it
 * does nothing once it has been cleared. getInfo collects the app label, app version, IP address,
 * safe area and WebView version into one reply. Exceptions are logged and swallowed, so the page
 * gets no reply when one occurs.
 */
package hik.common.os.flutterwebviewupdate.bridge

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson

import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.flutterwebviewupdate.service.IFlutterWebUpdateService
import hik.common.os.flutterwebviewupdate.store.FlutterUpdateStore
import hik.common.os.flutterwebviewupdate.utils.L
import hik.common.os.flutterwebviewupdate.utils.LanguageUtil
import hik.common.os.flutterwebviewupdate.utils.WebViewUtil
import hik.common.os.flutterwebviewupdate.utils.getStatusBarHeightDp

import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

import kotlin.math.max

import org.json.JSONObject

class FlutterUpdateJsBridge(val mActivity: WeakReference<Activity>, private val mWebView: WebView) {

    companion object {
        /**
         * Matches the App object that JsInvokerImpl calls back into through App.receiveMessage.
         */
        const val JS_MODULE_NAME = "App"
    }

    /**
     * The WebView calls this on its own background thread, not the main thread, so JsInvokerImpl
     * posts its replies through main.
     */
    @JavascriptInterface
    fun postMessage(obj: String) {
        try {
            L.d("JsInterface postMessage = $obj")
            val jsonMsg = JSONObject(obj)
            // A missing cmd or sequence becomes an empty string, and an unknown cmd falls through
            // the when without any reply.
            val cmd = jsonMsg.optString("cmd", "")
            val sequence = jsonMsg.optString("sequence", "")
            val data = jsonMsg.opt("data")?.toString()
            val jsInvoker: JsInvoker = JsInvokerImpl(mWebView, cmd, sequence)
            when (cmd) {
                "commonUtil_getRouteParam" -> jsInvoker.receiveMessage(
                    FlutterUpdateStore.flutterUpdateParams
                )
                "navigator_pop" -> {
                    // This return leaves postMessage entirely and sends no reply.
                    val activity = mActivity.get() ?: return
                    activity.finish()
                }
                "appInfo_getInfo" -> getInfo(jsInvoker)
                "commonUtil_getLanguageMap" -> {
                    val activity = mActivity.get() ?: return
                    val languageMap = LanguageUtil.getLanguageMap(activity)
                    val jsonStr = Gson().toJson(languageMap)
                    jsInvoker.receiveMessage(jsonStr)
                }
                "commonUtil_openPage" -> {
                    // Only the "add_device" page is handled; a missing data field or any other
                    // page is ignored without a reply.
                    if(data == null) return
                    val jsonData = JSONObject(data)
                    val page = jsonData.optString("page", "")
                    val siteId = jsonData.optString("siteId", "")
                    if (page != "add_device") return
                    // If ARouter finds no service implementation, the request is dropped.
                    val service = ARouter.getInstance().navigation(IFlutterWebUpdateService::class.java) ?: return
                    service.addDevice(siteId)
                }
                "hcHikRouter_language" -> jsInvoker.receiveMessage("{}")
            }
        } catch (e: Exception) {
            // Malformed JSON in obj or in data ends here with only a log entry.
            L.e("FlutterWebViewUpdate", "", e)
        }
    }

    /**
     * 异形屏高度，当前固定为 0
     */
    private fun displayCutoutHeight(): Int {
        return 0
    }

    private fun getIp(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifi.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        if (ipAddress == 0) {
            return psdnIp
        }
        val strPrimaryDNS = String.format(
            Locale.US, "%d.%d.%d.%d",
            ipAddress and 0xFF,
            ipAddress shr 8 and 0xFF,
            ipAddress shr 16 and 0xFF,
            ipAddress shr 24 and 0xFF
        )
        return strPrimaryDNS
    }

    private val psdnIp: String
        private get() {
            try {
                val netInterfaces = NetworkInterface.getNetworkInterfaces()
                if (netInterfaces == null) {
                    return "0.0.0.0"
                }
                while (netInterfaces.hasMoreElements()) {
                    val netInterface = netInterfaces.nextElement()
                    val address = netInterface.inetAddresses
                    while (address.hasMoreElements()) {
                        val ip = address.nextElement()
                        if (!ip.isLoopbackAddress && ip is Inet4Address) {
                            return ip.hostAddress
                        }
                    }
                }
            } catch (ex: SocketException) {
            }
            return "0.0.0.0"
        }

    private fun safeArea(context: Context): Map<String, Int> {
        // Because displayCutoutHeight is 0, top is the status bar height in dp unless that height
        // is negative. The other three sides are always 0.
        val areaMap: Map<String, Int> = mapOf(
            "top" to max(context.getStatusBarHeightDp(), displayCutoutHeight()),
            "left" to 0,
            "right" to 0,
            "bottom" to 0
        )
        return areaMap
    }

    /**
     * Each entry reads the weak reference again, so an activity cleared partway through leaves the
     * later entries null. The map is serialized through Gson by JsInvokerImpl.
     */
    fun getInfo(jsInvoker: JsInvoker) {
        val flutterInfoMap = mapOf(
            "appName" to mActivity.get()?.let{
                val packageManager = it.packageManager
                val applicationInfo: ApplicationInfo? = it.applicationInfo
                applicationInfo?.let { info ->
                    packageManager.getApplicationLabel(info)
                }
            },
            "deviceIP" to mActivity.get()?.let { getIp(it) },
            "appVersion" to mActivity.get()?.let {
                val packageManager = it.packageManager
                // If the lookup throws, the exception reaches postMessage's catch and no info is
                // sent.
                val einfo: PackageInfo? = packageManager.getPackageInfo(it.packageName, 0)
                einfo?.versionName
            },
            "systemVersion" to Build.VERSION.SDK_INT,
            "safeArea" to mActivity.get()?.let{ safeArea(it) },
            "webviewVersion" to mActivity.get()?.let { WebViewUtil.getWebViewVersion(it) }
        )
        jsInvoker.receiveMessage(flutterInfoMap)
    }
}
