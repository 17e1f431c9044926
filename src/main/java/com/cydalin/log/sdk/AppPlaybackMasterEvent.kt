/*
 * Playback report event built like the live-play one: clear restores declared defaults and reloads
 * hc from the global hardware code, while setNetworkInfo fills net, netType, isp, ip and cnt only
 * under privacy authorization. Calling clear after setNetworkInfo erases what that call wrote.
 */
package com.cydalin.log.sdk

import androidx.annotation.Keep
import com.cydalin.common.GlobalHolder
import com.cydalin.common.NetworkHelper
import com.cydalin.common.NetworkInfo
import com.cydalin.common.StreamClientManager
import com.cydalin.param.ServerArea

@Keep
class AppPlaybackMasterEvent : PlayMasterEvent() {
    /***********回放部分******************************/

    /**
     * 点击回放按钮到告警列表的时间，最近事件回放的时候判断
     */
    var cbt: Int = 0

    /**
     * 判定当点击云存储的时候当前时间距离告警时间多长，单位秒
     */
    var cloudt: Int = 0

    /**
     * 播放的设备序列号，必填参数
     */
    var sn: String = ""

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
     * nat类型
     */
    var cn: Int = 0

    /**
     * ISP服务商
     */
    var isp: Int = 0

    /**
     * 故事片段播放耗时，单位毫秒，-1：表示播放出错
     */
    var pbt: Int = 0

    /**
     * 清除播放时的一些多路参数
     */
    override fun clear() {
        super.clear()
        hc = GlobalHolder.globalParam.hardwareCode // 设置硬件码
        sn = ""
        cn = 0
        // -1 stays apart from the 0 or 1 that setNetworkInfo writes.
        net = -1
        netType = "0"
        ip = ""
        isp = 0
        cnt = 0
        dnt = 0
        pbt = 0
        cbt = 0
        cloudt = 0
    }

    /**
     * 设置网络相关信息，仅在已获得隐私授权时生效
     */
    fun setNetworkInfo() {
        if (!GlobalHolder.hasPrivacyAuth) {
            return
        }
        val networkHelper: NetworkHelper = NetworkHelper.instance
        val networkInfo: NetworkInfo = networkHelper.current
        // A mobile link gives net 1 with netType from subTypeName; anything else gives net 0 and
        // netType "0".
        net = if (networkInfo.isMobile)  1 /*手机*/  else 0 /*有线/无线*/
        netType = if (net == 0) "0" else networkInfo.subTypeName
        // The CN server area uses the ordinal of the helper's ISP enum; other areas use the
        // NetworkInfo value.
        isp = if (GlobalHolder.globalParam.serverArea == ServerArea.CN) networkHelper.cnIspType.ordinal else networkInfo.isp
        ip = networkHelper.netIp?:""
        cnt = StreamClientManager.getCurrentNatType()
    }

    public override fun clone(): AppPlaybackMasterEvent {
        return super.clone() as AppPlaybackMasterEvent
    }
}
