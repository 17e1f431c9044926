/*
 * Holds OTAP request path fragments and normalises request URLs that begin with "iot". Full paths
 * such as the heartbeat and date-time requests start with "iot", while the model fragments do not,
 * so only the former pass getRequestApi's prefix check.
 */
package hik.common.os.deviceconfigwebview.constant

import android.text.TextUtils

internal object OTAPConstant {
    internal const val OTAP_REQUEST = "iot"
    internal const val OTAP_WIFI_REQUEST = "model/service/operate/WIFIMgr/GetWirelessAccessPointList"
    internal const val OTAP_PORTMGR_SEARCHPORTSTATUS_REQUEST = "model/service/operate/PortMgr/SearchPortStatus"
    internal const val OTAP_BATCH_REQUEST = "iot/getBatchRequest"
    internal const val ATTRIBUTE_GET_OTAP_PROTOCOL = "model/attribute/get"
    internal const val OPERATE_OTAP_PROTOCOL = "model/service/operate"
    internal const val ATTRIBUTE_SET_OTA_PROTOCOL = "model/attribute/set"
    internal const val OTAP_HEART_REQUEST = "iot/global/0-global/model/service/operate/Session/HeartBeat"
    internal const val OTAP_SYTESM_DATATIME_REQUEST = "iot/global/0-global/model/attribute/get/TimeMgr/SystemDateTime"

    /**
     * Any input that starts with "iot" splits into an empty first piece and the rest, so the
     * rebuilt string equals the input; inputs that are empty or lack the prefix are returned as
     * given.
     */
    fun getRequestApi(requestUrl: String): String {
        var requestApi = requestUrl
        if (!TextUtils.isEmpty(requestApi) && requestApi.startsWith(OTAP_REQUEST)) {
            // Splits on the first "iot" only, so later occurrences are kept:
            // "iot/a/iotb" stays "iot/a/iotb".
            val strings = requestApi.split(OTAP_REQUEST.toRegex(), 2).toTypedArray()
            if (strings.size > 1) {
                requestApi = OTAP_REQUEST + strings[1]
            }
        }
        return requestApi

    }
}
