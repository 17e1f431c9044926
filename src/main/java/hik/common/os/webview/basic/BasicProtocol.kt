/*
 * Answers the web page's appInfo_getInfo bridge call with a map describing the app, device and
 * screen. getInfo collects the app name and version, the SDK level, a local IPv4 address, the
 * WebView version and the app type from the located WebViewService. It also adds a safe-area map
 * whose top inset is the larger of the status bar height and the activity's cutout height. When
 * WebGlobal.sadpFunctions is set, onLan comes from its callback and the reply is sent from there;
 * otherwise the reply goes out at once with onLan false.
 */
package hik.common.os.webview.basic

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import ezpm.service.ServiceLocator
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.common.os.webview.arouter.WebViewService
import hik.common.os.webview.utils.WebViewUtil
import hik.common.os.webview.utils.statusBarHeightDp
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale
import kotlin.math.max

class BasicProtocol(
    private val activity: Activity,
    private val displayCutoutHeight: ((Activity) -> Int)?,
) {

    /**
     * Gives 0 when no cutout callback was supplied, so safeArea then uses the status bar height
     * alone.
     */
    private fun displayCutoutHeight(): Int {
        return displayCutoutHeight?.invoke(activity) ?: 0
    }

    private fun getIp(context: Context): String {
        val wifiManager=
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ip = wifiInfo.ipAddress
        return if(ip==0){ //蜂窝网络获取IPV4地址
            getPsdnIp()
        }else{
            //WIFI获取IPV4地址
            val locale = Locale.US
            // A Wi-Fi address of 0 sends the lookup to the interface scan instead. Otherwise the
            // int holds the first octet in its lowest byte, so 0x0101A8C0 formats as 192.168.1.1.
            return ip.run {
                String.format(
                    locale,
                    "%d.%d.%d.%d",
                    (this and 0xff),
                    (this shr 8 and 0xff),
                    (this shr 16 and 0xff),
                    (this shr 24 and 0xff))
            }
        }
    }

    // 获取IPV4地址
    private fun getPsdnIp(): String  {
        // Returns the first non-loopback IPv4 address in interface enumeration order; a null
        // interface list, no match or a SocketException all give 0.0.0.0.
        try {
            val enNetI: Enumeration<NetworkInterface> = NetworkInterface
                .getNetworkInterfaces() ?: return "0.0.0.0"
            while (enNetI.hasMoreElements()) {
                val netI: NetworkInterface = enNetI
                    .nextElement()
                val enumIpAddr: Enumeration<InetAddress> = netI
                    .inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress
                        && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (e: SocketException) {}
        return "0.0.0.0"
    }

    private fun safeArea(context: Context): Map<String, Int> {
        // Example: a status bar of 24 and a cutout of 30 give top 30; left, right and bottom are
        // always 0.
        val top = max(context.statusBarHeightDp, displayCutoutHeight())
        return mapOf(
            "top" to top,
            "left" to 0,
            "right" to 0,
            "bottom" to 0
        )
    }

    fun getAppType(): String {
        // Empty when the ServiceLocator returns no WebViewService.
        return ServiceLocator.getService(WebViewService::class.java)?.appType
            .orEmpty()
    }

    @JsFunction(value = "appInfo_getInfo", threadMode = ThreadMode.POST)
    fun getInfo(jsInvoker: JsInvoker) {
        val packageManager = activity.packageManager
        val pn = activity.packageName
        val packageInfo = packageManager.getPackageInfo(pn, 0)
        val appName = packageManager.getApplicationLabel(activity.applicationInfo)
        val appVersion = packageInfo.versionName
        val systemVersion = Build.VERSION.SDK_INT
        val ip = getIp(activity)
        val webviewVersion = WebViewUtil.getWebViewVersion(activity)
        val appType = getAppType()
        // Both branches send the same keys and differ only in onLan. In the second branch the page
        // gets no reply until isOnLan invokes its callback.
        if(WebGlobal.sadpFunctions==null){
            jsInvoker.receiveMessage(
                mapOf(
                    "appName" to appName,
                    "appType" to appType,
                    "deviceIP" to ip,
                    "appVersion" to appVersion,
                    "systemVersion" to systemVersion,
                    "safeArea" to safeArea(activity),
                    "webviewVersion" to webviewVersion,
                    "onLan" to false
                )
            )
        }else{
            WebGlobal.sadpFunctions?.isOnLan { result ->
                jsInvoker.receiveMessage(
                    mapOf(
                        "appName" to appName,
                        "appType" to appType,
                        "deviceIP" to ip,
                        "appVersion" to appVersion,
                        "systemVersion" to systemVersion,
                        "safeArea" to safeArea(activity),
                        "webviewVersion" to webviewVersion,
                        "onLan" to result
                    )
                )
            }
        }
    }
}
