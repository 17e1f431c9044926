/*
 * Reports device-config usage and timing to the event and quality statistics agents, keeping its
 * session state in this object's fields. For an Oblatix session, initStatisticsFlag has to run
 * first: it clears collected error codes, arms one-shot flags and starts the first-request and
 * web-load timers. webPageLoadingStatistics and webRequestLoadingStatistics then end those timers
 * at most once each, and the first-request event carries the codes gathered by
 * statisticsNetworkRequestErrorCode. Menu clicks and protocol calls are logged on their own, and
 * request timings reach quality statistics only for Oblatix config types.
 */
package hik.common.os.deviceconfigwebview.utils

import hik.common.os.deviceconfigwebview.ktx.checkAgentDevice
import hik.common.os.deviceconfigwebview.ktx.convertStringType
import hik.common.os.deviceconfigwebview.ktx.convertSupportQualityType
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebViewClient
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.qualitystatics.QualityStaticsAgent

import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONObject

object EventStatisticsUtils {

    private const val DEVICE_CONFIG_PROTOCOL_CALL = "dev_device_config_protocol_call"
    private const val DEVICE_CONFIG_MENU_CLICK = "dev_device_config_menu_click"
    private const val DEVICE_CONFIG_WEB_LOADING_EVENT = "dev_device_config_first_web_load"
    private const val DEVICE_CONFIG_FIRST_REQUEST_LOADING =
        "dev_device_config_first_request_load"
    const val DEVICE_CONFIG_ENTER_DOWNLOAD_EVENT = "device_config_enter_download"

    /**
     * Set by startTime() and read by loadingDialogTimeAnalytics to log the loading window.
     */
    private var startTime: Long = 0
    /**
     * One-shot guard for the web-load timer: armed by initStatisticsFlag and cleared once the
     * timer is ended, so later page completions do not end it again.
     */
    private var deviceConfigWebPageCompleteFlag: Boolean = false
    private var deviceConfigFirstAverageFlag: Boolean = false
    /**
     * Holds the cache state last read from PrefUtils for the current device; only
     * webRequestLoadingStatistics reads it.
     */
    private var isCacheCapabilityFlag: Boolean = false
    /**
     * One-shot guard for the first-request timer, armed by initStatisticsFlag and cleared by
     * whichever branch of webRequestLoadingStatistics ends the timer.
     */
    private var deviceConfigFirstCacheFlag: Boolean = false

    fun webPageLoadingStatistics(isOblatix: Boolean, deviceInfo: DeviceInfo?) {
        // All three conditions are needed: a known device, an Oblatix session, and a timer not yet
        // ended.
        if (null != deviceInfo && isOblatix && deviceConfigWebPageCompleteFlag) {
            val deviceType = deviceInfo.deviceType.convertStringType(deviceInfo.checkAgentDevice())
            EventStatisticsAgent.endTime(
                DEVICE_CONFIG_WEB_LOADING_EVENT,
                mapOf("deviceType" to deviceType)
            )
            deviceConfigWebPageCompleteFlag = false
        }
    }

    fun webRequestLoadingStatistics(prefUtils: PrefUtils, deviceInfo: DeviceInfo) {

        // Example: the first session for a serial and version pair reads false and reports cache
        // "false", then stores true, so later sessions for that pair report cache "true".
        isCacheCapabilityFlag = prefUtils.getDeviceCache(deviceInfo.deviceSerial, deviceInfo.deviceVersion)
        if(!isCacheCapabilityFlag){
            if(deviceConfigFirstCacheFlag){
                EventStatisticsAgent.endTime(
                    DEVICE_CONFIG_FIRST_REQUEST_LOADING,
                    mapOf(
                        "deviceType" to deviceInfo.deviceType.convertStringType(deviceInfo.checkAgentDevice()),
                        "cache" to "false",
                        "error" to getWebRequestCache()
                    )
                )
                deviceConfigFirstCacheFlag = false
            }
            // Stored even when the timer was already ended, so the cache mark does not depend on
            // the one-shot flag.
            prefUtils.putDeviceCache(deviceInfo.deviceSerial, deviceInfo.deviceVersion, true)
        } else{
            if(deviceConfigFirstCacheFlag){
                EventStatisticsAgent.endTime(
                    DEVICE_CONFIG_FIRST_REQUEST_LOADING,
                    mapOf(
                        "deviceType" to deviceInfo.deviceType.convertStringType(deviceInfo.checkAgentDevice()),
                        "cache" to  "true",
                        "error" to getWebRequestCache()
                    )
                )
                deviceConfigFirstCacheFlag = false
            }
        }
    }

    /**
     * Comma-terminated list of request error codes, e.g. "401,500," after two calls; only
     * initStatisticsFlag clears it, and only for Oblatix sessions.
     */
    private val _webRequestErrorCache = StringBuilder()

    private fun getWebRequestCache(): String = _webRequestErrorCache.toString()

    fun startTime() {
        startTime = System.currentTimeMillis()
    }

    fun webMenuClickEvent(deviceInfo: DeviceInfo, param: String) {

        // param must be valid JSON or the JSONObject constructor throws JSONException; optString
        // gives an empty string for missing keys.
        val jsonObject = JSONObject(param)
        val menu = jsonObject.optString("type")
        val function = jsonObject.optString("function")
        val deviceType = deviceInfo.deviceType?.let {
            return@let it.convertStringType(deviceInfo.checkAgentDevice())
        }

        val map = LinkedHashMap<String, String>()
        map["type"] = menu
        map["function"] = function
        // deviceInfo.deviceType must be non-null, otherwise the !! here throws
        // NullPointerException.
        map["deviceType"] = deviceType!!

        EventStatisticsAgent.log(DEVICE_CONFIG_MENU_CLICK, map)
    }

    /**
     * Variant for callers that already hold the device type and agent flag instead of a
     * DeviceInfo.
     */
    fun webMenuClickEvent(deviceType: DeviceType, param: String, isAgentDevice:Boolean) {

        val jsonObject = JSONObject(param)
        val menu = jsonObject.optString("type")
        val function = jsonObject.optString("function")

        val map = LinkedHashMap<String, String>()
        map["type"] = menu
        map["function"] = function
        map["deviceType"] = deviceType.convertStringType(isAgentDevice)

        EventStatisticsAgent.log(DEVICE_CONFIG_MENU_CLICK, map)
    }

    fun initStatisticsFlag(isOblatix: Boolean) {
        // Only Oblatix sessions clear the error codes, arm the flags and start both timers;
        // otherwise the earlier state is kept.
        if (isOblatix) {
            _webRequestErrorCache.clear()
            deviceConfigFirstAverageFlag = true
            deviceConfigFirstCacheFlag = true
            deviceConfigWebPageCompleteFlag = true
            EventStatisticsAgent.beginTime(DEVICE_CONFIG_FIRST_REQUEST_LOADING)
            EventStatisticsAgent.beginTime(DEVICE_CONFIG_WEB_LOADING_EVENT)
        }
    }

    @JvmStatic
    fun loadingDialogTimeAnalytics() {
        // Only writes the start and end times to the log; no statistics event is sent.
        val loadingStartTime = startTime
        val endTime = System.currentTimeMillis()

        L.i("EventStatisticsUtils", "loadingStartTime$loadingStartTime==endTime$endTime")
    }

    @JvmStatic
    fun webConfigNetworkRequestAnalytics(
        startTime: Long,
        endTime: Long,
        url: String,
        configType: DeviceConfigWebViewClient.ConfigType,
        isAgentDevice: Boolean,
        deviceType: DeviceType,
        isCache: Boolean = false,
        result: Boolean = false,
        errorCode: String = ""
    ) {

        L.i("EventStatisticsUtils", "$startTime==$endTime==$url==${deviceType.value}==isCache==$isCache==result==$result")

        // Quality statistics go out only for the two Oblatix config types; other types are just
        // logged.
        if (configType == DeviceConfigWebViewClient.ConfigType.OBLATIX ||
            configType == DeviceConfigWebViewClient.ConfigType.OBLATIX_V2
        ) {
            QualityStaticsAgent.webConfigNetworkRequestAnalytics(
                startTime,
                endTime,
                url,
                deviceType.convertSupportQualityType(isAgentDevice),
                isCache,
                result,
                errorCode
            )
        }
    }

    fun statisticsNetworkRequestErrorCode(errorCode: String) {
        _webRequestErrorCache.append(errorCode).append(",")
    }

    fun protocolCallEvent(deviceInfo: DeviceInfo?, url: String, method: String) {
        if (deviceInfo != null) {
            when (deviceInfo.deviceType) {
                DeviceType.NVR,
                DeviceType.DVR,
                DeviceType.VIRTUAL_NVR,
                DeviceType.IPC,
                DeviceType.NVS,
                DeviceType.SPEED_DOME,
                DeviceType.STORAGE_BOX,
                DeviceType.OTHER -> {
                    // Example:
                    // "/ISAPI/System/Video/inputs/channels/101/motionDetection?format=json" loses
                    // its leading slash and query and becomes
                    // "ISAPI/System/Video/inputs/channels/{id}/motionDetection".
                    var desensitizeUrl = url
                    var startPos = 0
                    var endPos = desensitizeUrl.length
                    //跳过起始位的斜杠
                    if (desensitizeUrl.startsWith("/"))
                        startPos = 1
                    //跳过 问号 及其之后的值
                    val indexOfSymbolQuestion = desensitizeUrl.indexOf('?')
                    // A '?' that the leading slash skip has already passed is not used as the end.
                    if (indexOfSymbolQuestion >= startPos)
                        endPos = indexOfSymbolQuestion
                    //如果有一个不同立马重新赋值
                    if (!(startPos == 0 && endPos == desensitizeUrl.length))
                        desensitizeUrl = desensitizeUrl.substring(startPos, endPos)
                    // Every run of digits becomes {id}, so requests differing only by numeric IDs
                    // are logged as one URL.
                    desensitizeUrl = Pattern.compile("\\d+").matcher(desensitizeUrl).replaceAll("{id}")

                    val headParams = mutableMapOf<String, String>()
                    // Uppercasing makes "get" and "GET" log as the same method.
                    headParams["method"] = method.uppercase()
                    headParams["url"] = desensitizeUrl
                    headParams["deviceType"] = deviceInfo.deviceType.convertStringType(deviceInfo.checkAgentDevice())
                    EventStatisticsAgent.log(DEVICE_CONFIG_PROTOCOL_CALL, headParams)
                }
                else -> {
                }
            }
        }
    }

    fun cancelAnalysisTime(eventId: String) {

        // Delegates straight to the agent, which stops tracking the timer for eventId.
        EventStatisticsAgent.cancelAnalysisTime(eventId)
    }


    fun staticsIPDomainException(ip:String?,port:Int?){
        // Logs only when both the address and the port are known, as "ip:port".
        if (ip!=null&&port!=null){
            EventStatisticsAgent.log("dev_function_analyze_event", mapOf("device_config_ip_domain_info" to "$ip:$port"))
        }
    }
}
