/*
 * Base fragment that fans time, filter and time-bar events out to its registered callbacks. Time
 * changes pass the fragment itself as the trigger so receivers can tell where the change came
 * from. Adding an existing callback and removing an absent one both do nothing.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.base.SubCompFragment

import java.util.Calendar

abstract class PlaybackTimeCompFragment : SubCompFragment(), PlaybackTimeChangeCallback {

    /**
     * Callbacks are notified in the order they were added.
     */
    private val mCallbacks = arrayListOf<PlaybackTimeChangeCallback>()

    fun addPlaybackTimeChangeCallback(callback: PlaybackTimeChangeCallback) {
        if (mCallbacks.contains(callback)) {
            return
        }
        mCallbacks.add(callback)
    }

    fun removePlaybackTimeChangeCallback(callback: PlaybackTimeChangeCallback) {
        if (!mCallbacks.contains(callback)) {
            return
        }
        mCallbacks.remove(callback)
    }

    /**
     * Every callback receives the same Calendar instance, so a receiver that changes it affects
     * what later callbacks see.
     */
    fun notifyPlaybackTimeChange(calendar: Calendar) {
        mCallbacks.forEach {
            it.onTimeChange(calendar, this)
        }
    }

    fun notifyFilterTypeChange(types: List<Int>) {
        mCallbacks.forEach {
            it.onFilterTypeChange(types)
        }
    }

    /**
     * isStop defaults to false for scrolls that are still in progress.
     */
    fun notifyTimeBarScroll(time: Long, isStop: Boolean = false) {
        mCallbacks.forEach {
            it.onTimeBarScrollInternal(time, isStop)
        }
    }

    fun notifyTimeBarScale(scaleLevel: Int) {
        mCallbacks.forEach {
            it.onTimeBarScaleInternal(scaleLevel)
        }
    }

    /**
     * Null when controller or playControl is null.
     */
    val curWindowState: OSVPWindowState? get() {
        return controller?.playControl?.windowState
    }
}
