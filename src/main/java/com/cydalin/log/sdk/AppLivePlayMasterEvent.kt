/*
 * Live-play report event: clear returns the record to its declared defaults, and setNetworkInfo
 * fills network fields from NetworkHelper and StreamClientManager only under privacy
 * authorization. Call clear before setNetworkInfo, because clear writes ip, isp, net, netType,
 * netStatus, is2g3g and cnt back to their defaults.
 */
package com.cydalin.log.sdk

import androidx.annotation.Keep
import com.cydalin.common.GlobalHolder
import com.cydalin.common.NetworkHelper
import com.cydalin.common.NetworkInfo
import com.cydalin.common.StreamClientManager
import com.cydalin.param.ServerArea
import com.google.gson.annotations.SerializedName

@Keep
class AppLivePlayMasterEvent : PlayMasterEvent() {
    /**
     * 播放的设备序列号，必填参数
     */
    var sn: String = ""

    /**
     * App端首帧时间，单位毫秒
     */
    @SerializedName("start_u")
    var userStartTime: Long = 0

    /**
     * 流程完成时间，单位毫秒，语音播报流程
     */
    var cnt: Int = 0

    /**
     * 从dispatch下载到device到
     */
    var dnt: Int = 0

    /**
     * 命令下发的网络类型「设备侧网络类型：disp/0-无网络；disp/1-有线网络；disp/2-无线网络；3-下载结果上报」
     */
    var net: Int = -1

    /**
     * 命令下发的网络子类型（网络类型为无线：disp/2；net/2/3G/4G/5G/WIFI）
     */
    var netType: String = "0"

    /**
     * 通知端ip，ip上报
     */
    var ip: String = ""

    /**
     * 终端设备识别码，终端唯一标识
     */
    var hc: String = ""

    /**
     * 清晰度，高清1；标清2；流畅（极速）3。
     */
    var vl: Int = 3

    /**
     * nat类型
     */
    var cn: Int = 0

    /**
     * 播放模式，0单路1多路
     */
    var pm: Int = 0

    /**
     * 是否是用户主动退出，0非用户主动退出1用户主动退出成功。
     */
    var isUserExit: Int = 1

    /**
     * 码流类型1主码流2子码流
     */
    var streamType: Int = 1

    /**
     * 是否有权限调用IMEI等日志
     */
    var pw: Int = 1
    /**
     * ISP服务商
     */
    var isp: Int = 0

    /**
     * vod下载指令下发token鉴权的结果
     */
    var isTokenIn: Int = 1

    /**
     * 中国用户是否2g,3g网1表示是，0表示否
     */
    var is2g3g: Int = 0

    /**
     * 网络状态 linkplayV5--real的网络状态
     */
    var netStatus: Int = 0

    /**
     * 是否去QUIC,0关闭,1开启
     */
    @SerializedName("v5Real")
    var v5Real: Int = 0

    /**
     * 播放策略类型)0:未知，1：只直连，2：只穿透，3：只中转，4：直连优先穿透 ，5：穿透优先直连，6：直连优先中转，7：中转优先直连，8：直连穿透中转三个都有，优先直连，9：直连穿透中转三个都有，优先穿透，10：直连穿透中转三个都有，优先中转
     */
    var strategy: String = ""

    /**
     * 清除播放时的一些多路参数
     */
    override fun clear() {
        super.clear()
        // Unlike the other fields, hc is not emptied but reloaded from the global hardware code on
        // every clear.
        hc = GlobalHolder.globalParam.hardwareCode // 设置硬件码
        sn = ""
        cn = 0
        // -1 differs from both values setNetworkInfo writes (0 or 1), so an unfilled net stays
        // distinguishable.
        net = -1
        netType = "0"
        ip = ""
        isp = 0
        userStartTime = 0
        cnt = 0
        dnt = 0
        vl = 3
        pw = 1
        pm = 0
        isUserExit = 1
        netStatus = 0
        streamType = 1
        isTokenIn = 1
        is2g3g = 0
        strategy = ""
    }

    /**
     * 设置网络相关信息，仅在已获得隐私授权时生效
     */
    fun setNetworkInfo() {
        // Without authorization, every network field keeps whatever clear or the caller last set.
        if (!GlobalHolder.hasPrivacyAuth) {
            return
        }
        val networkHelper: NetworkHelper = NetworkHelper.instance
        val networkInfo: NetworkInfo = networkHelper.current
        // A mobile link gives net 1 with netType from subTypeName; any other link gives net 0,
        // which forces netType to "0".
        net = if (networkInfo.isMobile) 1 /*手机*/ else 0 /*有线/无线*/
        netType = if (net == 0) "0" else networkInfo.subTypeName
        // In the CN server area isp is the ordinal of the helper's ISP enum; elsewhere it is the
        // integer from the current NetworkInfo.
        isp = if (GlobalHolder.globalParam.serverArea == ServerArea.CN) networkHelper.cnIspType.ordinal else networkInfo.isp
        var mobileType: Int = NetworkHelper.getMobileType(networkInfo.subType)
        netStatus = if (networkInfo.isAvailable) 1 else 0
        // A getMobileType result of 3 sets is2g3g to 1 and a result of 4 sets it to 0; this runs
        // even on non-mobile links.
        is2g3g = if (mobileType < 4) 1 else 0
        ip = networkHelper.netIp?:""
        cnt = StreamClientManager.getCurrentNatType()
    }

    /**
     * The cast relies on super.clone returning an object of this runtime class.
     */
    public override fun clone(): AppLivePlayMasterEvent {
        return super.clone() as AppLivePlayMasterEvent
    }
}
