/*
 * Wraps a single process-wide EZStreamClientManager and holds the streaming state that sits around
 * it. The init block configures the SDK once, from GlobalHolder settings and from debug settings
 * kept in MMKV. It also installs callbacks: some turn SDK statistics into JSON log reports, and
 * others pass device events to the registered GlobalListener objects. Gray (remote) configuration
 * is fetched on the IO scope and applied through setGrayConfig. A main-looper Handler repeats that
 * fetch every 30 minutes, and the refresh chain pauses while isBackgroundClear is true. NAT type,
 * ping host and P2P line selection are cached here, so the SDK is only called when a value
 * changes.
 */
package com.cydalin.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ez.jna.EZStreamSDKJNA
import com.ez.stream.EZEcdhKeyInfo
import com.ez.stream.EZStreamClientManager
import com.ez.stream.EZTimeoutParam
import com.ez.stream.EZTokenData
import com.cydalin.debug.DebugHolder
import com.cydalin.log.open.OpenDirectPreconnectEvent
import com.cydalin.log.open.OpenP2pPreconnectEvent
import com.cydalin.log.sdk.AppDirectPreconnectEvent
import com.cydalin.log.sdk.AppNetCheckPingEvent
import com.cydalin.log.sdk.AppP2pPreconnectEvent
import com.cydalin.log.sdk.AppPlaybackSeekEvent
import com.cydalin.param.AppType
import com.cydalin.param.DeviceParam
import com.cydalin.param.ServerArea
import com.cydalin.param.model.EcdhKeyInfo
import com.cydalin.param.model.GrayConfigType
import com.cydalin.param.model.internal.CasDeviceInfo
import com.cydalin.param.model.internal.UserParams
import com.cydalin.preconnect.PreconnectCore
import com.cydalin.utils.JsonUtils
import com.cydalin.utils.Utils
import com.google.gson.JsonParseException
import com.hc.CASClient.CASClient
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object StreamClientManager {
    /**
     * What identifies the single Handler message that triggers the periodic gray-config refresh.
     */
    private const val MSG_UPDATE_GRAY_CONFIG = 1

    private val context: Context = GlobalHolder.application
    /**
     * Error codes passed with the ping host to setPingCheckHost; the list is built lazily on the
     * first setPingCheckUrl call that changes the host.
     */
    private val pingErrors by lazy {
        ArrayList<Int>().also { list ->
            list.add(21009)
            list.add(21008)
            list.add(20001)
            list.add(21208)
            list.add(21209)
            list.add(20030001)
            list.add(20030002)
            list.add(30010209)
        }
    }
    /**
     * Starts at 0 until setNatType is first called with a different value.
     */
    private var currentNatType = 0
    /**
     * While true, updateGrayConfig returns at once and does not reschedule itself, so the periodic
     * refresh stops until setBackgroundClear(false).
     */
    private var isBackgroundClear = false
    private var pingCheckUrl: String? = null
    val ezStreamClientManager: EZStreamClientManager = EZStreamClientManager.create(context)
    /**
     * Guarded by synchronizing on the list itself; dispatch iterates over a copy, so a listener
     * may register or unregister during a callback.
     */
    internal val globalListeners = ArrayList<GlobalListener>()

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_UPDATE_GRAY_CONFIG) {
                updateGrayConfig()
            }
        }
    }

    init {
        val playerMidwareConfig = GlobalHolder.configParam
        val globalParam = GlobalHolder.globalParam

        ezStreamClientManager.apply {
            setCASClientType(globalParam.clientType)
            setCASClientVersion(Const.VERSION_NAME)

            // 优化直连超时时间
            setOptimizeTimeout(true)
            // The log level defaults to 2. In debug mode the value saved in MMKV wins when it
            // differs; otherwise the current level is saved, so that later debug edits persist.
            var logLevel = playerMidwareConfig?.logLevel ?: 2
            if (playerMidwareConfig?.debug == true) {
                val mmkvLogConfig =
                    DebugHolder.otherDebugConfig.decodeInt("MMKV_KEY_LOG_CONFIG", logLevel)
                if (logLevel != mmkvLogConfig) {
                    logLevel = mmkvLogConfig
                } else {
                    // 第一次调试模式打开保存日志等级
                    DebugHolder.otherDebugConfig.encode("MMKV_KEY_LOG_CONFIG", logLevel)
                }
            }
            setLogPrintEnable(
                playerMidwareConfig?.log ?: false, playerMidwareConfig?.xlog ?: false, logLevel
            )

            LogHelper.d("PlayerMW") { "EZStreamClientManager version:${version} debug:${playerMidwareConfig?.debug}" }

            // ETP is enabled for every server area except CN.
            if (globalParam.serverArea != ServerArea.CN) {
                enableStreamClientETP()
            }
            // The ECDH key is set only when configured and only if getEcdhKey returns one.
            if (playerMidwareConfig?.ecdh == true) {
                val key = getEcdhKey()
                if (key != null) {
                    setClientECDHKey(key.toEZEcdhKeyInfo())
                }
            }
            setGlobalListener(object : EZStreamClientManager.OnGlobalListener {
                override fun onData(len: Int) {

                }

                override fun onDevInfoUpdated(
                    szDevSerial: String, ezDevInfo: EZStreamSDKJNA.EZ_DEV_INFO
                ) {
                    LogHelper.d("PlayerMW_Pre") { "onDevInfoUpdated szDevSerial:$szDevSerial" }
                    // Caches the device info per serial so it survives beyond this callback.
                    GlobalHolder.casDeviceInfos.encode(
                        szDevSerial, CasDeviceInfo.create(ezDevInfo)
                    )
                }

                override fun onDirectPreConnectStatistics(devSerial: String, statistics: String) {
                    LogHelper.d("PlayerMW_Pre") { "onDirectPreConnectStatistics:$statistics" }
                    // Report building runs on the IO scope, off the SDK callback thread.
                    GlobalHolder.ioScope.launch {
                        try {
                            val openEvent = PreconnectCore.instance.preconnectDeviceOpen.get(devSerial)
                            // Whether the device's preconnect was opened through the open flow
                            // picks the event type and the argument order passed to combineJson.
                            val jsonStr = if (openEvent == true) {
                                JsonUtils.combineJson(statistics, OpenDirectPreconnectEvent())
                            } else {
                                JsonUtils.combineJson(AppDirectPreconnectEvent(), statistics)
                            }
                            LogHelper.d("PlayerMW_Pre") { "直连检测信息:$jsonStr" }
                            GlobalHolder.globalParam.reportLog(jsonStr)
                        } catch (e: JsonParseException) {
                            LogHelper.w("PlayerMW_Pre", e)
                        }
                    }
                }

                override fun onReverseDirectUpnpStatistics(statistics: String) {

                }

                override fun onP2PPreConnectStatistics(devSerial: String, statistics: String) {
                    LogHelper.d("PlayerMW_Pre") { "onP2PPreConnectStatistics:$statistics" }
                    GlobalHolder.ioScope.launch {
                        try {
                            val openEvent =
                                PreconnectCore.instance.preconnectDeviceOpen.get(devSerial)
                            val jsonStr = if (openEvent == true) {
                                JsonUtils.combineJson(statistics, OpenP2pPreconnectEvent())
                            } else {
                                JsonUtils.combineJson(AppP2pPreconnectEvent().apply {
                                    // remove() both reads and clears the stop reason, so each
                                    // reason goes into at most one P2P report.
                                    stopReason = PreconnectCore.instance.preconnectReportInfos.remove(
                                        devSerial
                                    ) as String?
                                }, statistics)
                            }
                            LogHelper.d("PlayerMW_Pre") { "P2P预连接信息:$jsonStr" }
                            GlobalHolder.globalParam.reportLog(jsonStr)
                        } catch (e: JsonParseException) {
                            LogHelper.w("PlayerMW_Pre", e)
                        }
                    }
                }

                override fun onPreconnectResult(
                    szDevSerial: String, clientType: Int, isSuccess: Boolean
                ) {
                    LogHelper.d("PlayerMW_Pre") { "onPreconnectResult szDevSerial:$szDevSerial, clientType:$clientType, isSuccess:$isSuccess" }
                    GlobalHolder.ioScope.launch {
                        // Unlike onEvent, these results reach listeners asynchronously on the IO
                        // scope.
                        synchronized(globalListeners) { globalListeners.toList() }.forEach {
                            it.onPreconnectResult(szDevSerial, clientType, isSuccess)
                        }
                    }
                }

                override fun onEvent(szDevSerial: String, eventType: Int, data: String?) {
                    LogHelper.d("PlayerMW_Stream", "$szDevSerial onEvent eventType:$eventType")
                    // Dispatched synchronously on the SDK callback thread, over a snapshot of the
                    // listener list.
                    synchronized(globalListeners) { globalListeners.toList() }.forEach { it.onEvent(szDevSerial, eventType, data) }
                }

                override fun onGlobalEventStatistics(eventType: Int, statistics: String) {
                    LogHelper.d("PlayerMW_Stream", "$eventType onGlobalEventStatistics:$statistics")
                    // Only types 1 (network ping check) and 2 (playback seek) are reported; any
                    // other type is only logged.
                    if (eventType == 1) {
                        try {
                            val jsonStr = JsonUtils.combineJson(AppNetCheckPingEvent(), statistics)
                            LogHelper.d("PlayerMW_Stream", "网络检测信息:$jsonStr")
                            GlobalHolder.globalParam.reportLog(jsonStr)
                        } catch (e: JsonParseException) {
                            LogHelper.w("PlayerMW_Pre", e)
                        }
                    } else if (eventType == 2) {
                        try {
                            val jsonStr =
                                JsonUtils.combineJson(AppPlaybackSeekEvent(), statistics)
                            LogHelper.d("PlayerMW_Stream", "回放seek信息:$jsonStr")
                            GlobalHolder.globalParam.reportLog(jsonStr)
                        } catch (e: JsonParseException) {
                            LogHelper.w("PlayerMW_Pre", e)
                        }
                    }
                }
            })
            // 按会话ID获取取流token
            setOnTokenListener { sessionId, _ ->
                val token = AccountHandler.getAccountHandler(sessionId)?.fetchTokens()
                // The SDK gets ret -1 when the session has no handler or the token is null or
                // empty, and 0 otherwise.
                EZTokenData().apply {
                    this.token = token
                    ret = if (token.isNullOrEmpty()) -1 else 0
                }
            }
        }
    }

    fun getCurrentNatType(): Int {
        return currentNatType
    }

    fun getEcdhKey(): EcdhKeyInfo? {
        val globalInfos = GlobalHolder.globalInfos
        val saveKey = globalInfos.decodeParcelable("MMKV_KEY_ECDH_KEY", EcdhKeyInfo::class.java, null)
        // A key is reused for 90 days (90*24*3600*1000 = 7,776,000,000 ms after its saved time).
        if (saveKey == null || saveKey.time + 90 * 24 * 3600L * 1000L < System.currentTimeMillis()) {
            // 保存的密钥不存在或者超过90天生成新的密钥
            val ezEcdhKeyInfo = EZEcdhKeyInfo();
            // If generation fails, the method falls through and returns the old key, which may be
            // expired or null.
            val ret = ezStreamClientManager.generateECDHKey(ezEcdhKeyInfo)
            if (ret == 0) {// 生成密钥
                val ecdhKeyInfo = EcdhKeyInfo.create(ezEcdhKeyInfo)
                globalInfos.encode("MMKV_KEY_ECDH_KEY", ecdhKeyInfo)
                return ecdhKeyInfo
            }
        }
        return saveKey
    }

    /**
     * Returns null when no types are given, no account is logged in, or the remote call fails. On
     * success the result map is cached in MMKV under the current account key.
     */
    fun getGrayConfigRemote(vararg grayConfigTypes: GrayConfigType<out Any>): Map<Int, String>? {
        if (grayConfigTypes.isEmpty()) {
            return null
        }
        val accountInfo = GlobalHolder.accountInfo ?: return null
        val result =
            GlobalHolder.remoteParam.getGrayConfig(accountInfo, *grayConfigTypes.map { it.key }
                .toIntArray())
        // An error value of -1 is treated as success here.
        if (result.error == -1) {
            result.result?.let {
                GlobalHolder.grayConfigs.encode(
                    GlobalHolder.accountInfo?.key, JsonUtils.toJson(it)
                )
            }
            return result.result
        } else {
            LogHelper.e("PlayerMW", "getGrayConfig remote get errorCode:${result.error}")
            return null
        }
    }

    fun getPingCheckUrl(): String? {
        return pingCheckUrl
    }

    fun isBackgroundClear(): Boolean {
        return isBackgroundClear
    }

    /**
     * Cancels the pending refresh and clears the midware config, then saves the P2P line
     * selection. The account key for that save is resolved through accountInfo, falling back to
     * lastAccountInfo.
     */
    fun onLogout() {
        AccountHandler.clearAccountHandler()
        handler.removeMessages(MSG_UPDATE_GRAY_CONFIG)
        GlobalHolder.midwareGrayConfig = null
        saveP2pSelectInfo()
    }

    fun registerListener(l: GlobalListener) {
        synchronized(globalListeners) { globalListeners.add(l) }
    }

    fun saveP2pSelectInfo() {
        // The current account is used when present, else the last one; with neither, the key is
        // empty.
        val key = (GlobalHolder.accountInfo ?: GlobalHolder.lastAccountInfo)?.key ?: ""
        val userParams = GlobalHolder.userParams.decodeParcelable(key, UserParams::class.java) ?: UserParams()
        // Reads the SDK's current P2P line selection so that setGrayConfig can restore it later.
        userParams.p2pSelectInfo = ezStreamClientManager.p2PSelectInfo
        GlobalHolder.userParams.encode(key, userParams)
        LogHelper.d("PlayerMW_Pre") { "EZStreamClientManager saveP2PSelectInfo ${userParams.p2pSelectInfo}" }
    }

    /**
     * Reorders devices by the SDK's preferred P2P order. Serials missing from that order get
     * Int.MAX_VALUE and sort last. Because sortedWith is stable, they keep their input order:
     * devices [A,B,C] with devList [C,A] give [C,A,B]. An empty or null SDK result returns the
     * input unchanged.
     */
    fun selectP2pDeviceList(devices: List<DeviceParam>): List<DeviceParam> {
        return if (devices.isNotEmpty()) {
            val devList =
                ezStreamClientManager.selectP2PDevList(devices.map { it.deviceSerial },
                    NetworkHelper.instance.casNetType)
            if (devList != null && devList.isNotEmpty()) {
                // 根据返回结果将devices排序
                devices.sortedWith { o1, o2 ->
                    compareValues(
                        devList.indexOf(o1.deviceSerial)
                            .let { if (it != -1) it else Int.MAX_VALUE },
                        devList.indexOf(o2.deviceSerial)
                            .let { if (it != -1) it else Int.MAX_VALUE }
                    )
                }
            } else {
                devices
            }
        } else {
            devices
        }
    }

    /**
     * An unchanged value is a no-op. Switching to false schedules a refresh 15 minutes later
     * (900,000 ms), replacing any pending one. Switching to true relies on updateGrayConfig
     * returning early.
     */
    fun setBackgroundClear(isBackgroundClear: Boolean) {
        if (StreamClientManager.isBackgroundClear == isBackgroundClear) {
            return
        }
        StreamClientManager.isBackgroundClear = isBackgroundClear
        if (!isBackgroundClear) {
            handler.removeMessages(MSG_UPDATE_GRAY_CONFIG)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_GRAY_CONFIG, 1000L * 60L * 15L)
        }
    }

    /**
     * Pushes the current gray values into the SDK and CASClient. It runs after getGrayConfigRemote
     * inside updateGrayConfig's coroutine, so it reads freshly cached values.
     */
    fun setGrayConfig() {
        // 设置43p2p最大设备数量
        GrayConfigType.MAX_43P2P_COUNT.get()?.let {
            CASClient.getInstance().setMax43PunchDevices(it)
        }
        // 设置超时时间相关
        val timeoutConfig = GrayConfigType.STREAM_TIMEOUT_CONFIG.get()?.let {
            try {
                if (it.isNotEmpty()) {
                    JSONObject(it)
                } else {
                    JSONObject()
                }
            } catch (e: JSONException) {
                JSONObject()
            }
        } ?: JSONObject()
        ezStreamClientManager.setTimeoutParam(
            EZTimeoutParam().apply {
                casclient = timeoutConfig.optString("casclient") ?: ""
                streamclient = timeoutConfig.optString("streamclient") ?: ""
                cydalin = timeoutConfig.optString("cydalin") ?: ""
                // On SCREEN_PAD, p2pd is forced to 8000. If the string cannot be rebuilt from the
                // map, cydalin is reduced to "p2pd:8000" alone.
                if (GlobalHolder.globalParam.appType == AppType.SCREEN_PAD) {
                    // SCREEN_PAD 追加 p2pd 默认超时时间
                    val map = Utils.convertStringToMap(cydalin)
                    map?.put("p2pd", "8000")
                    cydalin = Utils.convertMapToString(map) ?: "p2pd:8000"
                }
                LogHelper.d("PlayerMW_Pre") { "EZStreamClientManager ezTimeoutParam:$this" }
            })
        // 指定P2P线路
        val key = (GlobalHolder.accountInfo ?: GlobalHolder.lastAccountInfo)?.key ?: ""
        // Restores the P2P line selection saved by saveP2pSelectInfo for the same account key,
        // using an empty string when none is stored.
        ezStreamClientManager.setP2PSelectInfo(
            GlobalHolder.userParams.decodeParcelable(key, UserParams::class.java)
                ?.p2pSelectInfo ?: ""
        )
        // 打印并设置playermw配置
        GrayConfigType.PLAYER_MIDWARE_CONFIG.get().let {
            LogHelper.d("PlayerMW_Pre") { "EZStreamClientManager gray playermidware:${it}" }
            try {
                // The midware config is null when the value is empty or invalid JSON.
                GlobalHolder.midwareGrayConfig = if (it.isNullOrEmpty()) null else JSONObject(it)
            } catch (e: JSONException) {
                GlobalHolder.midwareGrayConfig = null
            }
        }
    }

    /**
     * Always updates the SDK on a change. Returns true only when NatInfoHelper puts the old and
     * new types in different groups, and false when the type is unchanged or stays in the same
     * group.
     */
    fun setNatType(natType: Int): Boolean {
        if (currentNatType != natType) {
            LogHelper.d("PlayerMW_Pre", "setNatType natType from $currentNatType to $natType")
            val preNatType = currentNatType
            currentNatType = natType
            ezStreamClientManager.setP2PPublicParam(natType)
            return NatInfoHelper.getNatTypeGroup(preNatType) != NatInfoHelper.getNatTypeGroup(
                currentNatType
            )
        } else {
            return false
        }
    }

    /**
     * 设置P2P ping功能ping的域名
     *
     * @param hostname      域名
     */
    fun setPingCheckUrl(hostname: String?) {
        // The SDK is called only when the host actually changes, including a change to or from
        // null.
        if (pingCheckUrl != hostname) {
            pingCheckUrl = hostname
            ezStreamClientManager.setPingCheckHost(context, hostname, pingErrors)
        }
    }

    fun unregisterListener(l: GlobalListener) {
        synchronized(globalListeners) { globalListeners.remove(l) }
    }

    /**
     * 获取和更新灰度配置
     */
    fun updateGrayConfig() {
        // 后台清理时不更新
        if (isBackgroundClear) {
            return
        }
        if (GlobalHolder.globalParam.serverArea == ServerArea.CN) {
            // The CN area also fetches the three ANT_ARMY types, while other areas fetch only the
            // three shared types.
            GlobalHolder.ioScope.launch {
                getGrayConfigRemote(
                    GrayConfigType.MAX_43P2P_COUNT,
                    GrayConfigType.STREAM_TIMEOUT_CONFIG,
                    GrayConfigType.ANT_ARMY_PROXY,
                    GrayConfigType.ANT_ARMY_UNENCRYPTED,
                    GrayConfigType.ANT_ARMY_BUSINESS_PROXY,
                    GrayConfigType.PLAYER_MIDWARE_CONFIG)
                setGrayConfig()
            }
        } else {
            GlobalHolder.ioScope.launch {
                getGrayConfigRemote(
                    GrayConfigType.MAX_43P2P_COUNT,
                    GrayConfigType.STREAM_TIMEOUT_CONFIG,
                    GrayConfigType.PLAYER_MIDWARE_CONFIG)
                setGrayConfig()
            }
        }
        // Reschedules itself for 30 minutes later (1,800,000 ms) right away, without waiting for
        // the async fetch to finish. Removing pending messages first keeps at most one refresh
        // queued.
        handler.removeMessages(MSG_UPDATE_GRAY_CONFIG)
        handler.sendEmptyMessageDelayed(MSG_UPDATE_GRAY_CONFIG, 1000L * 60L * 30L)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the callbacks it
     * needs.
     */
    interface GlobalListener {
        fun onEvent(szDevSerial: String, eventType: Int, data: String?) {}

        fun onPreconnectResult(szDevSerial: String, clientType: Int, isSuccess: Boolean) {}
    }
}
