/*
 * Holds ISAPI request paths and snapshot path fragments, and normalises request URLs.
 * getRequestApi rebuilds a URL that starts with "ISAPI" and then, for security-capability requests
 * only, adds a username query parameter when none is present. Paths here are written both with and
 * without a leading slash, and only the unslashed form passes the startsWith checks.
 */
package hik.common.os.deviceconfigwebview.constant

import android.text.TextUtils

import hik.common.os.deviceconfigwebview.utils.L

object ISAPIConstant {
    //截图
    const val CHANNEL_PICTURE = "/picture"

    const val NVR_CHANNEL_PICTURE = "/Picture"

    const val ISAPI_REQUEST = "ISAPI"
    internal const val ISAPI_STREAMING_CHANNELS_REQUEST = "ISAPI/Streaming/channels"
    internal const val ISAPI_STREAMINGPROXY_CHANNEL_REQUEST = "ISAPI/ContentMgmt/StreamingProxy/channel"
    internal const val ISAPI_WIRELESS_ACCESSPOINTLIST_REQUEST = "/ISAPI/System/Network/interfaces/2/wireless/accessPointList"
    internal const val ISAPI_CONTENTMGMT_INPUTPROXY_CHANNELS_REQUEST = "/ISAPI/ContentMgmt/InputProxy/channels"
    internal const val ISAPI_CONTENTMGMT_INPUTPROXY_CHANNELS_STATUS_REQUEST =
        "/ISAPI/ContentMgmt/InputProxy/channels/status"
    internal const val ISAPI_STORAGE_HDD_FORMAT_REQUEST =
        "/ISAPI/ContentMgmt/Storage/hdd/1/format"  // 内置存储设备格式化
    internal const val ISAPI_NVS_STORAGE_FORMAT_REQUEST =
        "/ISAPI/ContentMgmt/Storage/dataReconstruction/progress" // 挂载的存储设备格式化
    internal const val ISAPI_STORAGE_HDD_FORMATSTATUS_REQUEST =
        "/ISAPI/ContentMgmt/Storage/hdd/1/formatStatus"  // 内置存储设备格式化状态
    // 触发器能力
    const val ISAPI_EVENT_TRIGGERSCAP_REQUEST = "ISAPI/Event/triggersCap"

    internal const val ISAPI_SECURITY_CAPABILITIES_REQUEST = "ISAPI/Security/capabilities"

    internal const val ISAPI_SECURITY_SESSION_LOGIN_CAPABILITIES_REQUEST =
        "ISAPI/Security/sessionLogin/capabilities"

    /**
     * An empty requestUrl skips both branches and comes back unchanged.
     */
    fun getRequestApi(requestUrl: String, userName: String): String {
        var requestApi = requestUrl
        if (!TextUtils.isEmpty(requestApi) && requestApi.startsWith(ISAPI_REQUEST)) {
            // Splits on the first "ISAPI" only, so later occurrences are kept:
            // "ISAPI/a/ISAPI/b" stays "ISAPI/a/ISAPI/b".
            val strings = requestApi.split(ISAPI_REQUEST.toRegex(), 2).toTypedArray()
            if (strings.size > 1) {
                requestApi = ISAPI_REQUEST + strings[1]
            }
        }
        // The session-login path is not matched, since "ISAPI/Security/sessionLogin/capabilities"
        // does not start with "ISAPI/Security/capabilities".
        if (!TextUtils.isEmpty(requestApi) && requestApi.startsWith(ISAPI_SECURITY_CAPABILITIES_REQUEST)) {
            // Example: "ISAPI/Security/capabilities" with an empty userName becomes
            // "ISAPI/Security/capabilities?username=admin"; "ISAPI/Security/capabilities?x=1" with
            // "op" becomes "...?x=1&username=op"; a URL already holding "?username=" or
            // "&username=" is left as it is.
            if (!requestApi.contains("?username=") && !requestApi.contains("&username=")) {
                requestApi += if (requestApi.contains("?")) "&username=" else "?username="
                requestApi += if (TextUtils.isEmpty(userName)) {
                    "admin"
                } else {
                    userName
                }
                L.d("Security", requestApi)
            }
        }
        return requestApi
    }
}
