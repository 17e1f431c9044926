/*
 * Holds the master event of a device video download: device serial, channel, conversion result and
 * the phone's network fields, on top of the stream master fields. A core resets it with clear
 * before a new download, fills the network fields with setNetworkInfo, and can copy it with clone.
 */
package com.cydalin.log.sdk

import androidx.annotation.Keep
import com.cydalin.common.GlobalHolder
import com.cydalin.common.NetworkHelper
import com.cydalin.common.NetworkInfo
import com.cydalin.common.StreamClientManager
import com.cydalin.param.ServerArea

/**
 * The master event of a local (device) video download, reported with the downloader's
 * statistics when the download ends.
 */
@Keep
class AppVideoDownloadMasterEvent : StreamMasterEvent() {
    /**
     * 下载的设备序列号，必填参数
     */
    var sn: String = ""

    /**
     * 通道号
     */
    var cn: Int = 0

    /**
     * 设备侧网络类型
     */
    var dnt: Int = 0

    /**
     * 转封装结果：0 未转换，1 成功，2 失败
     */
    var transResult: Int = 0

    /**
     * 手机网络类型：1 手机网络，0 有线/无线，-1 未获取
     */
    var net: Int = -1

    /**
     * 手机网络子类型
     */
    var netType: String = "0"

    /**
     * 客户端ip
     */
    var ip: String = ""

    /**
     * ISP服务商
     */
    var isp: Int = 0

    /**
     * nat类型
     */
    var cnt: Int = 0

    /**
     * Calls the base clear first, so the shared fields and extFields are reset too; the defaults
     * below match the field initialisers, so net goes back to -1.
     */
    override fun clear() {
        super.clear()
        sn = ""
        cn = 0
        dnt = 0
        transResult = 0
        net = -1
        netType = "0"
        ip = ""
        isp = 0
        cnt = 0
    }

    /**
     * 设置网络相关信息，仅在已获得隐私授权时生效（与回放主事件相同）
     */
    fun setNetworkInfo() {
        if (!GlobalHolder.hasPrivacyAuth) {
            return
        }
        val networkHelper: NetworkHelper = NetworkHelper.instance
        val networkInfo: NetworkInfo = networkHelper.current
        net = if (networkInfo.isMobile) 1 else 0
        // Off a mobile network net is 0, so netType stays "0" and the subtype name is not read.
        netType = if (net == 0) "0" else networkInfo.subTypeName
        // In the CN area the ISP code is the ordinal of the helper's CN ISP type; elsewhere it is
        // the network info's own isp value.
        isp = if (GlobalHolder.globalParam.serverArea == ServerArea.CN) networkHelper.cnIspType.ordinal else networkInfo.isp
        ip = networkHelper.netIp ?: ""
        cnt = StreamClientManager.getCurrentNatType()
    }

    /**
     * Narrows the return type so callers get an AppVideoDownloadMasterEvent without a cast.
     */
    public override fun clone(): AppVideoDownloadMasterEvent {
        return super.clone() as AppVideoDownloadMasterEvent
    }
}
