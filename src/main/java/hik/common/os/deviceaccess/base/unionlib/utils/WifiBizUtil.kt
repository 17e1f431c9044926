/*
 * Checks whether the device's current Wi-Fi network matches a target SSID. isCurrentTheWifi reads
 * the SSID from WifiManager and passes it to isSsidEquals as the second argument. If the direct
 * comparison fails, only the first argument is put in quotes and compared again, to match the
 * quoted form the platform reports.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import app.format.CodeUtils

object WifiBizUtil {
    /**
     * 当前wifi是否与目标ssid一致
     * 入参 context 上下文
     *
     * 入参 targetSSid 目标ssid
     *
     * 出参 是否一致，true = 对应，false = 不对应
     */
    fun isCurrentTheWifi(context: Context, targetSSid: String): Boolean {
        /**
         * 得到WiFi管理器对象
         */
        val connectivityManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // A missing service, disabled Wi-Fi, no connection info or a null SSID all give false.
        if (connectivityManager != null && connectivityManager.isWifiEnabled) {
            val wifiInfo = connectivityManager.connectionInfo
            if (wifiInfo != null) {
                val nonStandardSsid = wifiInfo.ssid
                if (nonStandardSsid != null) {
                    return isSsidEquals(targetSSid, nonStandardSsid, true)
                }
            }
        }
        return false
    }

    /**
     * 得到非标准的SSID字符串，避免因为字符串前后加双引号导致的比较有问题.
     *
     * 入参 content 源SSID
     *
     * 出参 处理后的SSID字符串
     */
    private fun convertToQuotedString(content: String): String {
        if (TextUtils.isEmpty(content)) {
            return ""
        }
        val lastPos = content.length - 1
        // A value that already starts and ends with a quote is returned as it is; otherwise it is
        // passed between two quote strings to CodeUtils.concatThreeStrings.
        return if (lastPos < 0 || content[0] == '"' && content[lastPos] == '"') {
            content
        } else CodeUtils.concatThreeStrings("\"", content, "\"")
    }

    /**
     * 判断两个SSID是否相等.
     *
     * 入参 ssid
     *
     * 入参 SSID
     *
     * 入参 bySsidIgnoreCase       true：忽略大小写比较
     *
     * false：区分大小写比较
     *
     * 出参 true：相同
     *
     * false：不相同
     */
    fun isSsidEquals(ssid: String, SSID: String, bySsidIgnoreCase: Boolean): Boolean {
        // An empty argument never matches, not even another empty one.
        if (ssid.isEmpty() || SSID.isEmpty()) {
            return false
        }

        // Example: target MyNet against the reported "MyNet" (with quotes) fails here, then
        // matches in the retry once the target is quoted.
        val retStandard: Boolean = if (bySsidIgnoreCase) ssid.equals(SSID, ignoreCase = true) else ssid == SSID

        if (!retStandard) {
            val standssid = convertToQuotedString(ssid)
            return if (bySsidIgnoreCase) standssid.equals(SSID, ignoreCase = true) else standssid == SSID
        }

        return retStandard
    }
}
