/*
 * Detects the device's NAT type through a native STUN client and passes the result on to the
 * stream layer. refreshNatInfo hands a PlayStunInfo to the I/O coroutine scope. There,
 * refreshNatInternal runs under the singleton's lock, skips a repeat query for an unchanged local
 * IP and server pair, reports the type, stores usable types per network, and starts preconnects
 * when StreamClientManager accepts a new type. It then resolves the public IP and, for the CN
 * area, the carrier and location, and stores them in NetworkHelper.
 */
package com.cydalin.common

import androidx.annotation.WorkerThread
import com.cydalin.log.NatTypeEvent
import com.cydalin.param.ServerArea
import com.cydalin.param.model.PlayStunInfo
import com.cydalin.preconnect.Preconnect
import com.hc.stunclient.StunClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NatInfoHelper private constructor() : CoroutineScope by GlobalHolder.ioScope {

    /**
     * 最后一次获取的nat信息
     */
    private var lastStunInfo: PlayStunInfo? = null
    private var lastLocalIp: String? = null
    /**
     * Fetched lazily from NetworkHelper under the instance lock, and set back to null by the
     * network change listener in init so that the next read fetches it again.
     */
    private var localIpAddress: String? = null
        get() {
            synchronized(this) {
                if (null == field) {
                    field = NetworkHelper.localIpAddress
                }
                return field
            }
        }

    private var stunClient: StunClient? = null

    companion object {
        val instance by lazy { NatInfoHelper() }

        /**
         * Maps NAT types to three groups: 3 to 0, 4 to 1, and anything else, such as 1 or -1, to
         * 2.
         */
        fun getNatTypeGroup(natType: Int): Int {
            return when (natType) {
                3 -> 0
                4 -> 1
                else -> 2

            }
        }
    }

    init {
        try {
            stunClient = StunClient.getInstance()
            stunClient!!.init()
        } catch (e: UnsatisfiedLinkError) {
            LogHelper.w("PlayerMW_Pre", e)
        }

        NetworkHelper.instance.registerNetworkChangeListener {
            localIpAddress = null
        }
    }

    @WorkerThread
    private fun refreshNatInternal(stunInfo: PlayStunInfo) {
        synchronized(this) {
            val localIpAddress = this.localIpAddress
            //1. 本地ip为空
            //2. 增则返回信息为空
            //3. 本地ip未变，stun未变
            LogHelper.i("PlayerMW_Pre") {
                "stunGetNATType cond: localIP=${localIpAddress} lastLocalIp=${lastLocalIp} stunInfo=${stunInfo} lastStunInfo=${lastStunInfo}"
            }
            // Skips when there is no local IP, when either STUN server IP is missing, or when the
            // local IP and both server addresses and ports match the last successful query.
            if (localIpAddress.isNullOrEmpty() ||
                stunInfo.ip1.isNullOrEmpty() || stunInfo.ip2.isNullOrEmpty() ||
                ((lastStunInfo != null && localIpAddress == lastLocalIp) &&
                        stunInfo.ip1 == lastStunInfo!!.ip1 && stunInfo.ip2 == lastStunInfo!!.ip2 &&
                        stunInfo.port1 == lastStunInfo!!.port1 && stunInfo.port2 == lastStunInfo!!.port2)
            ) {
                return@synchronized
            }
            try {
                // The ports are narrowed with toShort, so a port above 32767 arrives negative; for
                // example, 40000 becomes -25536.
                val natType = stunClient!!.getNATType(
                    localIpAddress,
                    stunInfo.ip1, stunInfo.port1.toShort(),
                    stunInfo.ip2, stunInfo.port2.toShort()
                )
                LogHelper.i("PlayerMW_Pre", "stunGetNATType natType:${natType}")
                val activeNetwork = NetworkHelper.instance.current
                // The report runs in its own coroutine, outside the lock. The network field is 3
                // for mobile and 2 otherwise. The result is split in two, so natType 3 gives (3,
                // 0) and -2 gives (0, -2).
                GlobalHolder.ioScope.launch {
                    GlobalHolder.globalParam.reportLog(
                        NatTypeEvent(
                            if (activeNetwork.isMobile) 3 else 2,
                            natType.coerceAtLeast(0),
                            natType.coerceAtMost(0),
                            stunInfo.ip1,
                            stunInfo.ip2,
                            stunInfo.port1,
                            stunInfo.port2,
                            localIpAddress
                        )
                    )
                }
                var nt = if (natType < 0) 0 else natType

                //结果可用，记录这次结果，否则取上次的结果
                val networkTypeId = activeNetwork.id
                // Only types 1 to 4 are stored per network type id. Otherwise a positive saved
                // value is reused; for example, a query giving -1 becomes 0, and then 3 if 3 was
                // saved.
                if (nt in 1..4) {
                    GlobalHolder.natTypes.encode(networkTypeId, nt)
                } else {
                    val savedNatType = GlobalHolder.natTypes.decodeInt(networkTypeId)
                    nt = if (savedNatType > 0) {
                        savedNatType
                    } else {
                        nt
                    }
                }
                val manager = StreamClientManager
                if (manager.setNatType(nt)) {
                    Preconnect.startAllPreconnect(5, 6)
                }
                // The cache is updated only after the query and setNatType return without
                // throwing, so a failed query is tried again on the next call.
                lastStunInfo = stunInfo
                lastLocalIp = localIpAddress
                LogHelper.d("PlayerMW_Pre") {
                    "stunGetNATType cache: lastLocalIp=${lastLocalIp} lastStunInfo=${lastStunInfo}"
                }

                var netIp = stunClient!!.natip
                LogHelper.i("PlayerMW_Pre") { "netIp from stunSdk: ${netIp}" }
                //国内服，使用云端获取的外网IP
                if (netIp.isNullOrEmpty() && GlobalHolder.globalParam.serverArea == ServerArea.CN
                    && (GlobalHolder.midwareGrayConfig?.optInt("urlNatIp", 1) ?: 1) != 0
                ) {
                    //直接用NetworkHelper的属性获取
                    netIp = NetworkHelper.netIp
                    LogHelper.i("PlayerMW_Pre") { "netIp from url: ${netIp}" }
                }
                // netIp is pushed to both places even when it is still null or empty.
                NetworkHelper.instance.netIp = netIp //设置到NetworkHelper单例
                manager.ezStreamClientManager.localNetIp = netIp //设置到下层playerSdk
                //获取IP后，根据IP获取运营商
                if (GlobalHolder.globalParam.serverArea == ServerArea.CN
                    && (GlobalHolder.midwareGrayConfig?.optInt("urlIspType", 1) ?: 1) != 0
                ) {
                    // The gray config keys default to 1, so the lookup runs unless urlIspType is
                    // set to 0. The first value of the pair is the carrier type and the second is
                    // the location.
                    val cnIsp = NetworkHelper.getCnIspByIp(netIp)
                    if (cnIsp != null) {
                        NetworkHelper.instance.cnIspType = cnIsp.first
                        NetworkHelper.instance.location = cnIsp.second
                    }
                }

            } catch (e: Throwable) {
                LogHelper.w("PlayerMW_Pre", e)
            }
        }
    }

    fun refreshNatInfo(stunInfo: PlayStunInfo?) {
        // Returns without launching when no STUN info is given or the native client was not
        // created.
        if (stunInfo == null || stunClient == null) return
        launch {
            refreshNatInternal(stunInfo)
        }
    }
}
