/*
 * Routes events to an external listener held by EventStatisticsAgent, turning string keys into
 * numeric ids. endTime and log look the key up in EventStatisticsOp.OblatixOp.oblatixKeyMap, and
 * only endTime falls back to the local oblatixMap. A key found in neither table is dropped.
 * logEvent skips the translation and passes the event type through logEventExtend. Nothing is sent
 * while the listener is null, and beginTime and pageAnalytics do nothing.
 */
package hik.common.os.eventstatistics.oblatix

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.IEventStatistics
import hik.common.os.eventstatistics.param.EZEventType
import hik.common.os.eventstatistics.param.EventStatisticsOp

class OblatixAnalytics : IEventStatistics {

    /**
     * Fallback numeric ids for endTime, used when a key is absent from
     * EventStatisticsOp.OblatixOp.oblatixKeyMap. log resolves keys through that table only.
     */
    private val oblatixMap = mapOf(
        "FLUTTER_WEB_CHECK_UPDATE_API" to 260003,
        "FLUTTER_WEB_CHECK_UPDATE" to 260000,
        "FLUTTER_WEB_DOWNLOAD" to 260001,
        "FLUTTER_WEB_RESOURCE_REPLACE" to 260002,
        "DEVICE_CONFIG_WEB_CHECK_UPDATE" to 260004,
        "DEVICE_CONFIG_WEB_DOWNLOAD" to 260005,
        "dev_device_config_protocol_call" to 350001,
        "dev_device_config_menu_click" to 350002,
        "common_resource_check_update" to 360001,
        "common_resource_check_download" to 360002,
        "flutter_page_first_load" to 370001,
        "osdm_store_cp" to 380001,
        "AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS" to 310001,
        "AP_CONFIG_GET_WIFI_LIST" to 310002,
        "AP_CONFIG_DEVICE_NETWORK_CONFIGURATION" to 310003,
        "AP_CONFIG_DEVICE_ADD" to 310004,
        "AP_CONFIG_CONNECT_DEVICE_PAGE" to 310005,
        "AP_CONFIG_CONNECT_HOTPOT" to 310006,
        "AP_CONFIG_DEVICE_ACTIVATION" to 310007,
        "AP_CONFIG_WIFI_REFRESH" to 310008,
        "AP_CONFIG_MODIFY_NETWORK_MODE" to 310009,
        "AP_CONFIG_CALL_NETWORK_INTERFACE" to 310010,
        "AP_CONFIG_DEVICE_ACTIVATE_PAGE" to 310011,
        "AP_CONFIG_WIFI_LIST_PAGE" to 310012,
        "AP_CONFIG_DEVICE_NETWORK_CONFIG_PAGE" to 310013
    )

    override fun beginTime(key: String) {

    }

    /**
     * The shared table wins when both tables define a key. For example, "AP_CONFIG_DEVICE_ADD"
     * missing from oblatixKeyMap resolves to 310004 here.
     */
    override fun endTime(key: String, map: Map<String, String>) {
        // Keys missing from both oblatixKeyMap and oblatixMap, or a null listener, drop the event silently.
        (EventStatisticsOp.OblatixOp.oblatixKeyMap[key] ?: oblatixMap[key])?.let {
            EventStatisticsAgent.oblatixAnalyticsListener?.logEvent(key, it, map)
        }
    }

    /**
     * Unlike endTime, a key found only in oblatixMap, such as "osdm_store_cp", is not sent from
     * here; the map may be null.
     */
    override fun log(key: String, map: Map<String, String>?) {
        EventStatisticsOp.OblatixOp.oblatixKeyMap[key]?.let {
            EventStatisticsAgent.oblatixAnalyticsListener?.logEvent(key, it, map)
        }
    }

    override fun logEvent(key: String, ezEventType: EZEventType, map: Map<String, String>?) {
        // There is no key lookup, so every key reaches the listener whenever one is set.
        EventStatisticsAgent.oblatixAnalyticsListener?.logEventExtend(key, ezEventType, map)
    }

    override fun pageAnalytics(pageName: String) {

    }
}
