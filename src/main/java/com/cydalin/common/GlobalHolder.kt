/*
 * Holds process-wide player state: the application, injected parameter objects, lazily built
 * coroutine scopes, MMKV stores opened by fixed IDs, lifecycle timestamps, and cached account,
 * STUN and system-config values. application, globalParam and remoteParam are lateinit and must be
 * assigned before any getter below runs. accountInfo resolves once from globalParam unless set
 * explicitly, and getStunInfo and getSystemConfig both need it to call remoteParam. getStunInfo
 * falls back to the STUN fields of getSystemConfig, which prefers the per-area entry cached in
 * serverParams and refreshes it on ioScope.
 */
package com.cydalin.common

import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import com.cydalin.param.ConfigParam
import com.cydalin.param.GlobalParam
import com.cydalin.param.RemoteParam
import com.cydalin.param.ServerArea
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayStunInfo
import com.cydalin.param.model.PlaySystemConfig
import com.cydalin.param.model.internal.ServerParams
import com.cydalin.stream.core.BasePlayCore
import com.cydalin.stream.core.IntercomCore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import org.json.JSONObject

object GlobalHolder {
    lateinit var application: Application
    lateinit var globalParam: GlobalParam
    lateinit var remoteParam: RemoteParam
    var configParam: ConfigParam? = null
    val processorCount by lazy {
        Runtime.getRuntime().availableProcessors()
    }

    val streamScope by lazy {
        // Pool size depends only on core count: a device reporting 2 processors gets 4 threads,
        // one reporting 6 gets 8.
        val knownThreadCount = if (processorCount <= 2) {
            4
        } else {
            8
        }
        val pool = PlayThreadPool(
            knownThreadCount,
            knownThreadCount, "stream", 60L, true
        )
        // The dispatcher wraps the pool for the process lifetime; nothing here closes it.
        CoroutineScope(pool.asCoroutineDispatcher())
    }
    val ioScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    val playWindowScope by lazy {
        // A single thread means play-window work runs one job at a time, in submission order.
        val pool = Executors.newSingleThreadExecutor(DefaultThreadFactory("playWindow"))
        CoroutineScope(pool.asCoroutineDispatcher())
    }

    // 常用
    val globalInfos: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_GLOBAL_INFO") }
    val dnsInfos: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_DNS_INFO") }

    val natTypes: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_NAT_TYPE") }

    val userParams: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_USER_PARAM") }
    val serverParams: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_SERVER_PARAM") }
    val p2pConfigInfos: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_P2P_CONFIG_INFO") }
    val casDeviceInfos: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_CAS_DEVICE_INFO") }
    val grayConfigs: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_GRAY_CONFIG") }
    val streamTokens: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_STREAM_TOKEN") }
    val audioEncodeType: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_AUDIO_ENCODE_TYPE") }
    val cloudTicketInfos: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_CLOUD_TICKET_INFO") }
    val resourceStatus: MMKV by lazy { MMKV.mmkvWithID("MMKV_ID_RESOURCE_STATUS") }

    /** 是否已合规授权. */
    var hasPrivacyAuth = false

    /** 中台灰度配置信息. */
    var midwareGrayConfig: JSONObject? = null

    /** 当前打开声音的播放Core. */
    var soundOpenPlayCore: BasePlayCore? = null

    /** App启动时间. */
    var initTime = 0L

    /** 账号变化，最后登录时间. */
    var lastLoginTime = 0L

    /** 账号变化，最后退出时间. */
    var lastLogoutTime = 0L

    /** App进入前台时间. */
    var lastForegroundTime = 0L

    /** App进入后台时间. */
    var lastBackgroundTime = 0L

    /** App最后一次网络切换时间. */
    var lastNetworkTime = 0L

    /** App最后一次获取NAT类型的时间. */
    var lastNatTypeTime = 0L

    var isAppForeground = true
    var foregroundActivity: WeakReference<Activity>? = null

    /** HTTPS是否使用系统证书. */
    var httpsUseOsCert = true

    internal val talkingIntercomCore: ArrayList<IntercomCore> = ArrayList()


    /**
     * Loaded once by getSystemConfig under systemConfigLock; clearSystemConfig resets it without
     * taking the lock.
     */
    private var systemConfig: PlaySystemConfig? = null
    private val systemConfigLock = Any()

    /** 缓存账号信息. */
    internal var bAccountInfo: PlayAccountInfo? = null

    /** 缓存的上一个账号. */
    var lastAccountInfo: PlayAccountInfo? = null
        private set

    /** 账号信息来源标记：0未设置，1外部设置，2从GlobalParam读取. */
    internal var accountInfoSetFlag = 0
    /**
     * Reads and writes go through bAccountInfo, and any non-null value is marked as the main
     * account.
     */
    var accountInfo: PlayAccountInfo?
        get() {
            // globalParam is read only while the flag is 0. After one read, even a null result,
            // or after any assignment, it is never read again.
            if (bAccountInfo == null && accountInfoSetFlag == 0) {
                bAccountInfo = globalParam.accountInfo
                // 总认为有值的是主账号
                bAccountInfo?.main = true
                accountInfoSetFlag = 2
            }
            return bAccountInfo
        }
        set(value) {
            bAccountInfo = value
            value?.main = true
            // Flag 1 stops the getter from falling back to globalParam, so setting null here
            // keeps isLogin false.
            accountInfoSetFlag = 1
        }

    /**
     * Goes through the accountInfo getter, so the first call may trigger the one-time read from
     * globalParam.
     */
    fun isLogin(): Boolean {
        return accountInfo != null
    }

    private val stunInfoLock = Any()

    private var stunInfo: PlayStunInfo? = null

    @WorkerThread
    fun getStunInfo(refreshNatInfo: Boolean = true) : PlayStunInfo? {
        LogHelper.d("PlayerMW","getStunInfo")
        // Double-checked: the unlocked test skips the lock once a value is cached, and the locked
        // test stops two threads from both calling remoteParam.
        if (stunInfo == null) {
            synchronized(stunInfoLock) {
                val accountInfo = GlobalHolder.accountInfo
                if (stunInfo == null && accountInfo != null) {
                    val result = remoteParam.getStunInfo(accountInfo)
                    // In this code, error -1 marks a successful remote result; any other code is
                    // logged and leaves stunInfo null.
                    if (result.error == -1) {
                        stunInfo = result.result as PlayStunInfo?
                    } else {
                        LogHelper.e("PlayerMW","getStunInfo errorCode:${result.error}")
                    }
                    // With refreshNatInfo false, no NAT refresh happens here or in the fallback
                    // below.
                    if (refreshNatInfo && stunInfo != null) {
                        NatInfoHelper.instance.refreshNatInfo(stunInfo)
                    }
                }
            }
            // Runs outside the lock when there is no account or the remote call failed, for
            // example error 5: the STUN addresses and ports then come from the system config,
            // which may itself make a blocking remote call.
            if (stunInfo == null) {
                val r = this.getSystemConfig()
                stunInfo = if (r != null) {
                    PlayStunInfo(
                        r.stun1Addr, r.stun1Port,
                        r.stun2Addr, r.stun2Port,
                        r.stun1DtlsPort, r.stun2DtlsPort
                    )
                } else {
                    null
                }
                if (refreshNatInfo && stunInfo != null) {
                    NatInfoHelper.instance.refreshNatInfo(stunInfo)
                }
            }
        }
        return stunInfo
    }

    /**
     * The next getStunInfo repeats the remote fetch and NAT refresh.
     */
    fun clearStunInfo() {
        stunInfo = null
    }

    @WorkerThread
    fun getSystemConfig(): PlaySystemConfig? {
        LogHelper.d("PlayerMW","getSystemConfig")
        if (systemConfig == null) {
            synchronized(systemConfigLock) {
                if (systemConfig == null) {
                    LogHelper.d("PlayerMW","getSystemConfig in")
                    // Entries are keyed by the server area's name, so each area keeps its own
                    // cached ServerParams.
                    val item = serverParams.decodeParcelable(
                        globalParam.serverArea.name,
                        ServerParams::class.java
                    )
                    LogHelper.d("PlayerMW","getSystemConfig cache:"
                            + item?.systemConfig?.let {
                                "${it.stun1Addr} ${it.stun1Port} ${it.stun2Addr} ${it.stun2Port}"
                            }
                    )
                    // A cached config is returned at once; the background refresh only rewrites
                    // the MMKV entry and never assigns systemConfig, so the newer value is seen
                    // only after clearSystemConfig.
                    if (item?.systemConfig != null) {
                        systemConfig = item.systemConfig
                        // 先用缓存，后台刷新远端配置
                        ioScope.launch {
                            getSystemConfigRemote(globalParam.serverArea)
                        }
                    } else {
                        // With no cache, the remote call blocks under the lock; a null result
                        // leaves systemConfig null, so the next call tries again.
                        systemConfig = getSystemConfigRemote(globalParam.serverArea)
                    }
                }
            }
        }
        return systemConfig
    }

    fun clearSystemConfig() {
        systemConfig = null
    }

    /**
     * Returns null when no account is set or the error code is not -1; on success it writes the
     * result into the area's ServerParams.
     */
    @WorkerThread
    private fun getSystemConfigRemote(serverArea: ServerArea): PlaySystemConfig? {
        var ret: PlaySystemConfig?
        LogHelper.d("PlayerMW","getSystemConfig remote")
        val accountInfo = GlobalHolder.accountInfo
        if (accountInfo != null) {
            LogHelper.d("PlayerMW","getSystemConfig remote start")
            val result = remoteParam.getSystemConfig(accountInfo)
            LogHelper.d("PlayerMW","getSystemConfig remote result:${result.result} ${result.error}")
            if (result.error == -1) {
                ret = result.result as PlaySystemConfig?
                var item = serverParams.decodeParcelable(serverArea.name,
                    ServerParams::class.java)
                if (item == null) {
                    item = ServerParams()
                }
                item.systemConfig = ret
                serverParams.encode(serverArea.name, item)
            } else {
                ret = null
                LogHelper.e("PlayerMW","getSystemConfig remote errorCode:${result.error}")
            }
        } else {
            ret = null
        }
        return ret
    }
}
