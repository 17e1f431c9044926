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

    /**
     * The playback panel switched between normal and VCA (drawn box) search.
     */
    fun onSearchModeChanged(isVcaSearch: Boolean) {}

    /**
     * The time bar was scrolled to playedTime (ms); isAdjust is true when the scroll has ended
     * (a pick, or the stop of a scroll), false while the bar is still being dragged.
     */
    fun onTimeBarScroll(playedTime: Long, isAdjust: Boolean = false) {}

    /**
     * The time bar changed its scale level.
     */
    fun onTimeBarScale(scaleLevel: Int) {}

    /**
     * The playback date was changed.
     */
    fun onDateChange(date: Calendar) {}

    /**
     * The storage (device / cloud) searched for records was changed.
     */
    fun onStorageChange() {}
}
