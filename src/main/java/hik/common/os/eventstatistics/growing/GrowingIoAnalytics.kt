/*
 * Sets up a GrowingIO CDP tracker and forwards custom events to it through IEventStatistics. The
 * constructor picks a collection host from the test flag and the region, then fills an SdkConfig.
 * Only when ClassNameUtils.cdpTracker is still null does it install a default AppConfigManager and
 * create the tracker, so the first successful configuration wins for the process. The event
 * methods read that shared tracker with !!, so they require it to have been set. beginTime and
 * pageAnalytics do nothing, while endTime, log and logEvent all end in trackCustomEvent.
 */
package hik.common.os.eventstatistics.growing

import android.content.Context
import android.text.TextUtils
import com.growingio.android.sdk.track.CdpTracker
import com.growingio.android.sdk.track.GrowingAppModule
import ezpm.config.AppConfigManager
import ezpm.core.SdkConfig
import ezpm.track.ClassNameUtils
import app.log.Logger2
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.IEventStatistics
import hik.common.os.eventstatistics.param.EZEventType
import hik.common.os.eventstatistics.param.RegionTypeEnum

internal class GrowingIoAnalytics(
    context: Context,
    accountId: String,
    urlScheme: String,
    regionTypeEnum: RegionTypeEnum,
    dataSourceId: String,
    logEnable: Boolean,
    isTestEnvironment: Boolean,
    channel: String?,
) : IEventStatistics {


    companion object {
        private const val TEST_EU = "https://collect-eu-test.vendor.example"
        private const val TEST_US = "https://collect-us-test.vendor.example"

        private const val SERVER_HOST_EU = "https://collect-eu.vendor.example"
        private const val SERVER_HOST_US = "https://collect-us.vendor.example"
        private const val SERVER_HOST_SGP = "https://collect-sgp.vendor.example"
        private const val SERVER_HOST_SA = "https://collect-sa.vendor.example"
        private const val SERVER_HOST_IND = "https://collect-ind.vendor.example"
        private const val SERVER_HOST_RU = "https://collect-ru.vendor-ru.example"
    }

    init {
        var serviceHost = ""
        // In the test environment only EU gets its own host; every other region uses the US test
        // host.
        if (isTestEnvironment) {
            if (regionTypeEnum == RegionTypeEnum.EU) {
                serviceHost = TEST_EU
            } else {
                serviceHost = TEST_US
            }
        } else {
            // In production, any region without its own branch falls back to the SGP host.
            serviceHost = when (regionTypeEnum) {
                RegionTypeEnum.US -> SERVER_HOST_US

                RegionTypeEnum.EU -> SERVER_HOST_EU

                RegionTypeEnum.SA -> SERVER_HOST_SA
                RegionTypeEnum.INDIA -> SERVER_HOST_IND
                RegionTypeEnum.RU -> SERVER_HOST_RU
                else -> {
                    SERVER_HOST_SGP
                }
            }
        }

        // An empty map is handed to AppConfigManager as the custom tags.
        val customSdkTags: Map<String, Any> = HashMap()
        val sdkConfig = SdkConfig(accountId, urlScheme)
        if (!TextUtils.isEmpty(serviceHost)) {
            sdkConfig.baseUrl = serviceHost
        }
        // dataSourceId becomes the SDK channel, while the optional channel argument becomes
        // userId; a null channel leaves userId as SdkConfig set it.
        sdkConfig.channel = dataSourceId
        // logEnable switches data collection, and the test flag turns on debug mode, which later
        // decides whether config details are logged.
        sdkConfig.dataCollectionEnabled = logEnable
        sdkConfig.debugMode = isTestEnvironment
        channel?.let {
            sdkConfig.userId = channel
        }
        // 已创建过CdpTracker时不再重复初始化
        if (ClassNameUtils.cdpTracker != null) {
            // A later construction with another region or other ids therefore leaves the running
            // tracker unchanged and only logs an error.
            Logger2.e(
                "GrowingTracker",
                "CdpTracker is running"
            )
        } else {
            val module = GrowingAppModule()
            // This check runs before any shared state is set, so an empty dataSourceId aborts
            // construction with nothing installed.
            if (TextUtils.isEmpty(sdkConfig.channel)) {
                throw IllegalStateException("DataSourceId is NULL")
            }
            // The default config manager is replaced before the tracker is created and stored in
            // the shared slot that all event methods read.
            AppConfigManager.defaultInstance = AppConfigManager(
                sdkConfig,
                customSdkTags
            )
            ClassNameUtils.cdpTracker = CdpTracker(context)
            Logger2.i(
                "GrowingTracker",
                "!!! Thank you very much for using GrowingIO. We will do our best to provide you with the best service. !!!"
            )
            Logger2.i(
                "GrowingTracker",
                "!!! GrowingIO Tracker version: " + "3.5.1 !!!"
            )
            val builder = StringBuilder()
            val appConfig = AppConfigManager.getInstance()
            var configInfo: String
            // Outside debug mode a fixed notice is logged instead of the config contents. In debug
            // mode the default config is described first, then each entry of sdkConfigs, one line
            // each.
            if (!AppConfigManager.getInstance().sdkConfig.debugMode) {
                configInfo = "GrowingSDK display config info only in debug environment."
            } else {
                builder.append(describeConfig(AppConfigManager.getInstance().sdkConfig))
                val iterator: Iterator<*> = appConfig.sdkConfigs.values.iterator()
                while (iterator.hasNext()) {
                    val config = iterator.next() as SdkConfig
                    builder.append(describeConfig(config))
                }
                configInfo = builder.toString()
            }
            Logger2.d("GrowingTracker", configInfo)
        }
    }

    override fun beginTime(key: String) {

    }

    override fun endTime(key: String, map: Map<String, String>) {
        // No duration is measured, since beginTime stores nothing; the map is sent as it is.
        EventStatisticsAgent.debugLog("endTime,trackCustomEvent,key=$key,deviceId=${ClassNameUtils.cdpTracker!!.deviceId}")
        ClassNameUtils.cdpTracker!!.trackCustomEvent(key, map)
    }

    override fun log(key: String, map: Map<String, String>?) {
        if (map == null) {
            EventStatisticsAgent.debugLog("log,trackCustomEvent,map=null,key=$key,deviceId=${ClassNameUtils.cdpTracker!!.deviceId}")
            ClassNameUtils.cdpTracker!!.apply {
                // With a null map the event is sent only when the tracker is initialised; with a map it is sent
                // unconditionally. The return exits log itself, not just the apply block.
                if (!isInited) {
                    return
                }
                return trackCustomEvent(key, null)
            }
        } else {
            EventStatisticsAgent.debugLog("log,trackCustomEvent,map!=null,key=$key,deviceId=${ClassNameUtils.cdpTracker!!.deviceId}")
            ClassNameUtils.cdpTracker!!.trackCustomEvent(key, map)
        }
    }

    /**
     * ezEventType is ignored, and a null map follows the same initialised-only rule as log.
     */
    override fun logEvent(key: String, ezEventType: EZEventType, map: Map<String, String>?) {
        if (map == null) {
            EventStatisticsAgent.debugLog("logEvent,trackCustomEvent,map=null,key=$key,deviceId=${ClassNameUtils.cdpTracker!!.deviceId}")
            ClassNameUtils.cdpTracker!!.apply {
                if (!isInited) {
                    return
                }
                return trackCustomEvent(key, null)
            }
        } else {
            EventStatisticsAgent.debugLog("logEvent,trackCustomEvent,map!=null,key=$key,deviceId=${ClassNameUtils.cdpTracker!!.deviceId}")
            ClassNameUtils.cdpTracker!!.trackCustomEvent(key, map)
        }
    }

    override fun pageAnalytics(pageName: String) {

    }
}

/**
 * One line per config for the debug log: its keys and switches (the secret is left out).
 */
private fun describeConfig(config: SdkConfig): String =
    "SdkConfig{appKey=${config.appKey}, channel=${config.channel}, userId=${config.userId}, " +
        "baseUrl=${config.baseUrl}, debugMode=${config.debugMode}, " +
        "dataCollectionEnabled=${config.dataCollectionEnabled}}\n"
