/*
 * Adapts the global service to the player library's GlobalParam, translating accounts and devices
 * and forwarding log, statistics and traffic callbacks. Devices come from the service's own list
 * for non-open-platform accounts and from the device cache otherwise, where they are sorted,
 * filtered and optionally truncated. Companion state is shared by every instance: the last
 * constructed service, a one-shot gate for the first device listing, and the last seen server
 * address with its derived area, so the area is only recomputed when the address changes.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.AppType
import com.cydalin.param.DeviceParam
import com.cydalin.param.GlobalParam
import com.cydalin.param.ServerArea
import com.cydalin.param.model.PlayAccountInfo

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.ezdevicemgr.cache.DeviceCacheInfo
import hik.common.os.ezdevicemgr.openplatform.OpenConfig
import hik.common.os.playersdk.PlayerEventTrigger
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.service.IEzGlobalService
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import org.json.JSONArray
import org.json.JSONObject

/**
 * 全局参数适配
 */
internal class AdaptGlobalParam(private val globalParam: IEzGlobalService) : GlobalParam() {

    companion object {
        private const val TAG = "AdaptGlobal"

        /**
         * Overwritten by each construction, so it refers to the most recently created adapter's
         * service.
         */
        internal var ezGlobalParam: IEzGlobalService? = null

        private var sa = ServerArea.SG
        private var address = ""
        /**
         * Cleared by the first getAllDevice call in the process, after which the pre-connect check
         * is skipped.
         */
        private var firstTimeGetAllDevice = true

    }

    init {
        ezGlobalParam = globalParam
    }

    override val accountInfo: PlayAccountInfo?
        get() = GlobalHolder.globalService?.account()?.toInner()

    /**
     * Only the first call can return null: it does so when pre-connect for cached devices is off,
     * and later calls list devices whatever that setting is.
     */
    override fun getAllDevice(limit: Int): List<DeviceParam>? {
        if (firstTimeGetAllDevice) {
            firstTimeGetAllDevice = false
            if (!PlayerEventTrigger.getPreConnectForCachedDevice()) {
                return null
            }
        }

        return if (!globalParam.account().isOpenPlatform) {
            globalParam.getAllHCDevice().map { GlobalHolder.convertDevice(it) }
        } else {
            DeviceCacheInfo.getAllDevice()
                .sortedWith(DeviceInfoDescendingComparator())
                .filter {
                    // Keeps devices that are online, not local and whose cached info supports P2P;
                    // the count is reported before the limit is applied.
                    it.isOnline && !it.isLocal && DeviceCacheInfo.getCacheInfo(it).supportP2p
                }.also {
                    // 上报符合预连接条件的缓存设备数量（截断前）
                    StatisticsReporter.uploadPersistentCacheNumber(it.size)
                }.let {
                    // A limit below 1 means no cap. With 3 eligible devices, limit 0 or 5 returns
                    // all 3 and limit 2 returns the first 2 in sorted order.
                    when {
                        limit < 1 -> it
                        limit >= it.size -> it
                        else -> it.subList(0, limit)
                    }
                }.map {
                    OpenDeviceData(it)
                }
        }
    }

    override val appType: AppType
        get() = AppType.HIKVISION

    override val clientType: Int get() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "clientType: ${globalParam.clientType()}")
        }
        return globalParam.clientType()
    }

    override fun getDevice(deviceSerial: String): DeviceParam? {
        return if (!globalParam.account().isOpenPlatform) {
            globalParam.getHCDevice(deviceSerial)?.let { GlobalHolder.convertDevice(it) }
        } else {
            DeviceCacheInfo.getDeviceInfoInCache(deviceSerial)?.let {
                OpenDeviceData(it)
            }
        }
    }

    override val hardwareCode: String get() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "hardwareCode: ${globalParam.hardwareCode()}")
        }
        return globalParam.hardwareCode()
    }

    override val lifecycleId: String
        get() = globalParam.lifecycleId() ?: ""

    override val openClientType: Int
        get() = globalParam.openClientType()

    /**
     * A null server address is treated as empty; since the cached address starts empty, the area
     * stays SG until a non-empty address is seen.
     */
    override val serverArea: ServerArea get() {
        val originalSA = globalParam.account().serverAddress ?: ""

        // Recomputes only when the address changes, and also pushes the new address to OpenConfig.
        // Matching ignores case and the first hit wins, so an address containing "IEU." gives EU
        // and one matching none of the fragments falls back to SG.
        if (address != originalSA) {
            address = originalSA
            // 更新运营平台地址
            OpenConfig.serverAddress = address
            // 更新当前地址信息
            sa = when {
                address.contains("isgp.", true) -> ServerArea.SG
                address.contains("ieu.", true) -> ServerArea.EU
                address.contains("ius.", true) -> ServerArea.NA
                address.contains("isa.", true) -> ServerArea.SA
                address.contains("ru.com", true) -> ServerArea.RU
                address.contains("iindia.", true) -> ServerArea.IN
                else -> ServerArea.SG
            }
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "serverArea: $sa")
        }
        return sa
    }

    override val streamLimitTime get() = globalParam.getStreamLimitTime()

    override val streamStopCountDownTime get() = globalParam.getStreamStopCountDownTime()

    override val isLivePlaySerial get() = globalParam.isLivePlaySerial()

    /**
     * Parsing each non-empty entry as a JSON object only feeds the debug log; if an entry is not
     * valid JSON the catch skips the log line, but the raw entries are still forwarded below.
     */
    override fun onReportGroupLog(log: Array<out String>) {
        try {
            val logJSONArray = JSONArray()
            log.forEach {
                if (it.isNotEmpty()) {
                    logJSONArray.put(JSONObject(it))
                }
            }
            UserSubmitLog.d("AdaptGlobal", "onReportGroupLog:${logJSONArray}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        StatisticsReporter.decodeEzGroupLogForUpload(log)
        EventStatisticsAgent.ezLogGroup(arrayOf(*log))
    }

    override fun onReportLog(log: Array<out String>) {
        try {
            val logJSONArray = JSONArray()
            log.forEach {
                if (it.isNotEmpty()) {
                    logJSONArray.put(JSONObject(it))
                }
            }
            UserSubmitLog.d("AdaptGlobal", "onReportLog${logJSONArray}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        StatisticsReporter.decodeEzLogForUpload(log)
        EventStatisticsAgent.ezlog(arrayOf(*log))
    }

    override fun onTrafficStatistics(flow: Long) {
        globalParam.onTrafficStatistics(flow)
    }
}
