package com.cydalin.log.sdk

import androidx.annotation.Keep
import com.cydalin.common.GlobalHolder
import com.cydalin.common.NetworkHelper
import com.cydalin.common.NetworkInfo
import com.cydalin.common.StreamClientManager
import com.cydalin.param.ServerArea

/**
 * One sub step of a talkback report: built from the master event, given the network info and
 * merged with one of the stream client's sub-statistics JSON strings (IntercomCore). Written from
 * its caller; it carries the master's device serial and trace id, which tie the step to its
 * session, and the network fields that the master events' setNetworkInfo fills.
 * Placeholder: the log server's systemName of this sub event is in no file, so it is empty.
 */
@Keep
class AppTalkbackSubEvent(masterEvent: AppTalkbackMasterEvent) {
    val systemName: String = ""

    /** The device serial of the session (the master's sn). */
    var sn: String = masterEvent.sn

    /** The trace id of the session (the master's traceId). */
    var traceId: String = masterEvent.traceId

    /** 1 on a mobile network, 0 otherwise; -1 while not set. */
    var net: Int = -1

    /** The mobile sub-type name, "0" when not on a mobile network. */
    var netType: String = "0"

    var ip: String = ""

    var isp: Int = 0

    /** The current NAT type of the stream client. */
    var cnt: Int = 0

    /**
     * The network fields, as the master events' setNetworkInfo fills them; only with privacy
     * authorization, else they keep their defaults.
     */
    fun setNetworkInfo() {
        if (!GlobalHolder.hasPrivacyAuth) {
            return
        }
        val networkHelper: NetworkHelper = NetworkHelper.instance
        val networkInfo: NetworkInfo = networkHelper.current
        net = if (networkInfo.isMobile) 1 else 0
        netType = if (net == 0) "0" else networkInfo.subTypeName
        isp = if (GlobalHolder.globalParam.serverArea == ServerArea.CN) networkHelper.cnIspType.ordinal else networkInfo.isp
        ip = networkHelper.netIp ?: ""
        cnt = StreamClientManager.getCurrentNatType()
    }
}
