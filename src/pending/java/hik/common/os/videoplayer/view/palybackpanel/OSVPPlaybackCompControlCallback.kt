package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import java.util.Calendar

/**
 * The played-time hook defaults to a no-op, so implementers may ignore it.
 */
interface OSVPPlaybackCompControlCallback : BaseCompControlCallback {
    /**
     * 播放时间改变
     * @param time 播放时间
     */
    fun onPlayedTimeChange(time: Calendar) {}
}
