/*
 * Builds URLs for device-configuration web pages by appending query parameters to a base URL. Each
 * builder fills a StringBuilder with the base and calls paramAppend to pick the separator before
 * adding its own keys. The ISAPI and OTAP builders put language, user, device and option data into
 * one JSON object, sent URL-encoded as the single infoParam value. Those two also read
 * LocalServerSettings: when debugPort is set, debugUrl replaces host, and with debugPathSwitch as
 * well, debugPath replaces the page.
 */
package hik.common.os.deviceconfigwebview.utils

import hik.common.os.deviceconfigwebview.LocalServerSettings
import hik.common.os.deviceconfigwebview.model.PlatformType
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import java.net.URLEncoder

object MontageUrlUtils {

    private const val SZUSERTYPE = "szUserType"
    private const val OBLATIX = "oblatix"

    @JvmStatic
    fun montageAccessControlUrl(host: String, uri: String): String {
        val montage = StringBuilder()

        montage.append(host)
        montage.append(uri)

        paramAppend(montage)
        montage.append("mode=")
        montage.append("oblatix")

        return montage.toString()
    }

    @JvmStatic
    fun montageAxHubUrl(host: String, uri: String, userType: String, language: String): String {
        val montage = StringBuilder()

        montage.append(host)
        montage.append(uri)

        paramAppend(montage)
        montage.append("$SZUSERTYPE=")
        montage.append(userType)
        montage.append("&")
        montage.append("lan=")
        montage.append(language)
        montage.append("&")
        montage.append("isMobilePlatform=")
        // The Boolean is appended as the text "true".
        montage.append(true)

        return montage.toString()
    }

    @JvmStatic
    fun montageFallRadarUrl(host: String, uri: String, deviceName: String): String {
        val montage = StringBuilder()

        montage.append(host)
        montage.append(uri)

        paramAppend(montage)
        montage.append("deviceName=")
        // Encoding keeps reserved characters from splitting the query, e.g. "Room 1" becomes
        // "Room%201".
        montage.append(encode(deviceName))

        return montage.toString()
    }

    @JvmOverloads
    @JvmStatic
    fun montageISAPIUrl(
        assetsType: String,
        host: String,
        uri: String,
        deviceSerial: String,
        language: String,
        deviceType: String,
        isConsoleLogOpen: Boolean,
        userName: String = "",
        password: String = "",
        ip: String = "",
        port: Int = 0,
        platformType: PlatformType = PlatformType.HPP,
        themeColor: String? = null,
        extraParam: String? = null
    ): String {
        val montage = StringBuilder()
        var deviceId: String = deviceSerial
        // Both a non-empty ip and a non-zero port are needed to address the device directly, e.g.
        // ip "h" and port 80 give deviceId "h:80", protocol "ip" and needProxy true; otherwise the
        // serial is used with "oblatix".
        var protocolType: String = if (ip.isNotEmpty() && port != 0) {
            deviceId = "$ip:$port"
            "ip"
        } else {
            "oblatix"
        }
        var needProxy = protocolType == "ip"


        // Only the host goes into the URL path here; uri travels inside the JSON as "page".
        if (LocalServerSettings.debugPort) {
            montage.append(LocalServerSettings.debugUrl)
        } else {
            montage.append(host)
        }

        // Runs after just the host is appended, so the separator depends only on whether host
        // already has a '?' and an '='.
        paramAppend(montage)
        // add debug page
        var debugPage = uri
        // The debug path replaces the page only when both debug flags are set.
        if (LocalServerSettings.debugPort && LocalServerSettings.debugPathSwitch) {
            debugPage = LocalServerSettings.debugPath
        }

        val infoParam = JSONObject()
        infoParam.put("language", language)
        infoParam.put("needWindow", false)
        infoParam.put("version", "1.0.0")
        infoParam.put("webLocation", "local")
        infoParam.put("deviceProtocolType", "isapi")
        infoParam.put("page", debugPage)

        val userInfo = JSONObject()
        userInfo.put("username", userName)
        userInfo.put("password", password)
        infoParam.put("userInfo", userInfo)

        val cfgInfo = JSONObject()
        cfgInfo.put("protocolType", protocolType)
        cfgInfo.put("deviceType", deviceType)
        cfgInfo.put("needProxy", needProxy)
        cfgInfo.put("deviceId", deviceId)
        infoParam.put("cfgInfo", cfgInfo)

        val customParams = JSONObject()
        customParams.put("isConsoleLogOpen", isConsoleLogOpen)
        // Only PlatformType.HC turns this off.
        customParams.put("supportSystemConfig", platformType != PlatformType.HC)
        // Null optional values leave the key out rather than writing a JSON null.
        extraParam?.let {
            customParams.put("extraParam", it)
        }
        infoParam.put("customParams", customParams)
        themeColor?.let {
            infoParam.put("themeColor", it)
        }

        montage.append("infoParam=")
        // The JSON text is URL-encoded before it is appended.
        montage.append(encode(infoParam.toString()))

        return montage.toString()
    }

    @JvmOverloads
    @JvmStatic
    fun montageOtapUrl(
        assetsType: String,
        host: String,
        uri: String,
        deviceSerial: String,
        language: String,
        deviceType: String,
        isConsoleLogOpen: Boolean,
        userName: String = "",
        password: String = "",
        ip: String = "",
        port: Int = 0,
        subDeviceType: String = "",
        themeColor: String? = null,
        extraParam: String? = null,
        isPreloadReady: Boolean = false
    ): String {

        var deviceId: String
        var protocolType: String
        var needProxy: Boolean
        val montage = StringBuilder()


        if (LocalServerSettings.debugPort) {
            montage.append(LocalServerSettings.debugUrl)
        } else {
            montage.append(host)
        }

        // Same choice as the ISAPI builder: an ip:port pair switches to the "ip" protocol with a
        // proxy, otherwise the serial and "oblatix" are used.
        if (ip.isNotEmpty() && port != 0) {
            deviceId = "$ip:$port"
            protocolType = "ip"
            needProxy = true
        } else {
            deviceId = deviceSerial
            protocolType = "oblatix"
            needProxy = false
        }

        paramAppend(montage)
        // add debug page
        var debugPage = uri
        if (LocalServerSettings.debugPort && LocalServerSettings.debugPathSwitch) {
            debugPage = LocalServerSettings.debugPath
        }

        val infoParam = JSONObject()
        infoParam.put("language", language)
        infoParam.put("needWindow", false)
        infoParam.put("version", "1.0.0")
        infoParam.put("webLocation", "local")
        // Unlike the ISAPI payload, this one marks the protocol "otap", adds subDeviceType to
        // cfgInfo and has no supportSystemConfig entry.
        infoParam.put("deviceProtocolType", "otap")
        infoParam.put("page", debugPage)

        val userInfo = JSONObject()
        userInfo.put("username", userName)
        userInfo.put("password", password)
        infoParam.put("userInfo", userInfo)

        val cfgInfo = JSONObject()
        cfgInfo.put("protocolType", protocolType)
        cfgInfo.put("deviceType", deviceType)
        cfgInfo.put("subDeviceType", subDeviceType)
        cfgInfo.put("needProxy", needProxy)
        cfgInfo.put("deviceId", deviceId)
        infoParam.put("cfgInfo", cfgInfo)

        val customParams = JSONObject()
        customParams.put("isConsoleLogOpen", isConsoleLogOpen)
        extraParam?.let {
            customParams.put("extraParam", it)
        }
        infoParam.put("customParams", customParams)

        themeColor?.let {
            infoParam.put("themeColor", it)
        }

        montage.append("infoParam=")
        montage.append(encode(infoParam.toString()))

        return montage.toString()

    }

    /** URL-encodes a query value, with spaces written as %20 rather than "+". */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /**
     * Three cases: no '?' appends '?'; a '?' plus any '=' appends '&', e.g. "a?x=1" becomes
     * "a?x=1&"; a '?' with no '=' appends nothing, so "a?" takes the next key directly. The '=' is
     * searched for anywhere in the text, not just after the '?'.
     */
    private fun paramAppend(sb: StringBuilder) {
        if (sb.indexOf("?") == -1) {
            sb.append("?")
        } else if (sb.indexOf("=") != -1) {
            sb.append("&")
        }
    }

    fun appendParam(url:String,ifSupEdit:Boolean) : String{
        val montage = StringBuilder()
        montage.append(url)
        paramAppend(montage)
        montage.append("ifSupEdit=")
        montage.append(ifSupEdit)
        return montage.toString()
    }
}
