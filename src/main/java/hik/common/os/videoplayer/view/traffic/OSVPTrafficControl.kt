/*
 * Turns the play control's cumulative stream flow into per-query increments and reports each
 * positive increment to the global callback. The baseline resets to 0 whenever playback stops or
 * succeeds.
 */
package hik.common.os.videoplayer.view.traffic

import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

import kotlin.math.max

/**
 * 流量消耗的控制器，需要记录每次相对上次产生的流量增加
 */
open class OSVPTrafficControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl) {

    private var lastTraffic = 0L;

    override fun onPlayStop() {
        super.onPlayStop()
        lastTraffic = 0;
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
        lastTraffic = 0;
    }

    /**
     * 获取通道播放的流量, 此次查询相对上次查询增加的流量
     */
    fun getTraffic(): Long {
        // While not playing, the flow counts as 0, which also drops the baseline to 0.
        val streamFlow = if (isPlaying()) {
            playControl.streamFlow
        } else {
            0L
        }

        // max clamps a falling counter to 0; for example, flow 500 after a baseline of 800 gives
        // 0, and the baseline becomes 500.
        val traffic = max(0L, streamFlow - lastTraffic)
        lastTraffic = streamFlow

        if (traffic > 0) {
            OSVPGlobalPlayCallback.globalCallback?.apply {
                this.saveTrafficStaticData(traffic)
            }
        }

        return traffic;
    }
}
