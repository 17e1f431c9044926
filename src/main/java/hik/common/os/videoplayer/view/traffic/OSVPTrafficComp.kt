/*
 * Sums the per-channel traffic increments from OSVPTrafficControl instances into a running total
 * and turns successive samples into a rate in KB/s. It also shows a toast when the network
 * connects over mobile data. Because getTrafficRate calls getTraffic, totalTraffic grows only when
 * the rate is sampled. The network listener is registered in onStart and removed in onDetach.
 */
package hik.common.os.videoplayer.view.traffic

import android.content.Context
import android.os.SystemClock

import com.blankj.utilcode.util.NetworkUtils


import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.WindowAttView

abstract class OSVPTrafficComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    companion object {
        /**
         * Lives in the companion, so the ten-minute toast throttle is shared by every traffic
         * component; -1 means no tip has been shown yet.
         */
        var lastWifiStatusChangeTipTime = -1L;
    }

    private var lastTrafficTime: Long = 0
    /**
     * Byte total that getTraffic accumulates; it is never reset in this class.
     */
    var totalTraffic: Long = 0

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPTrafficControl(playControl)
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    // 加上了各个通道的流量
    fun getTraffic(): Long {
        // Each control returns only the increase since its last query, so adding the sum to
        // totalTraffic counts each byte once; any other caller of getTraffic consumes those
        // increments too.
        var traffics = 0L;
        getAllCompControl<OSVPTrafficControl>().forEach {
            traffics += it.getTraffic()
        }
        totalTraffic += traffics
        return traffics;
    }

    // 流量速度，按kb单位返回
    // 数值存在误差
    fun getTrafficRate(): Float {
        // The first call only records the start time and returns 0, since a rate needs two
        // samples.
        if (lastTrafficTime == 0L) {
            lastTrafficTime = SystemClock.elapsedRealtime()
        } else {
            // 时间差，单位毫秒
            val curr = SystemClock.elapsedRealtime()
            val diff = curr - lastTrafficTime;
            lastTrafficTime = curr;
            // 速度，单位：字节/秒
            try {
                // Example: 2048000 bytes over 1000 ms gives 2048000 B/s, which is 2000 KB/s. A
                // zero diff makes the Long division throw, which is caught so 0 is returned,
                // though the increments are already added to totalTraffic.
                val speed = getTraffic() * 1000 / diff;
                // 转换成K
                return speed / 1024F;
            } catch (e: Exception) {
            }
        }
        return 0f;
    }

    override fun onStart() {
        NetworkUtils.registerNetworkStatusChangedListener(listener)
    }

    override fun onDetach() {
        super.onDetach()
        NetworkUtils.unregisterNetworkStatusChangedListener(listener)
    }

    private val listener: NetworkUtils.OnNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            // 已联网
            if (networkType == NetworkUtils.NetworkType.NETWORK_5G ||
                networkType == NetworkUtils.NetworkType.NETWORK_4G ||
                networkType == NetworkUtils.NetworkType.NETWORK_3G ||
                networkType == NetworkUtils.NetworkType.NETWORK_2G
            ) {
                val currentTime = System.currentTimeMillis();
                // 10 * 60 * 1000 ms is ten minutes; with the initial -1, the first mobile
                // connection always passes.
                if (currentTime - lastWifiStatusChangeTipTime >= 10 * 60 * 1000) {
                    fragment.context?.run {
                        ToastEx.showTips(
                            this,
                            getString(R.string.osvp_use_mobile_data_tip_msg)
                        )
                        // Updated only after the toast is shown, so a null context leaves the
                        // throttle open for the next connection.
                        lastWifiStatusChangeTipTime = System.currentTimeMillis();
                    }
                }
            }
        }

        override fun onDisconnected() {
            // 断网了
        }
    }

}
