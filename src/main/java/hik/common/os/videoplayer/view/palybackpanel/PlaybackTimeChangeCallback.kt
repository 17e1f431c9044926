/*
 * Receives playback time and date changes together with the object that raised them. Only
 * onTimeChange must be implemented; every other hook defaults to a no-op.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.RectF

import hik.common.os.videoplayer.view.guide.GuideProcessor

import java.util.Calendar

interface PlaybackTimeChangeCallback {
    fun onTimeChange(time: Calendar, trigger: Any)
    fun onDateChange(date: Calendar, trigger: Any) {}
    fun onBoxingBoundDrawn(rect: RectF){}
    fun onStorageChange(type: Int) {}
    fun onFilterTypeChange(types: List<Int>) {}
    fun onTimeBarScaleInternal(scaleLevel: Int) {}
    fun onTimeBarScrollInternal(time: Long, isStop: Boolean) {}
    fun onSearchModeChangedInternal(isVcaSearch: Boolean) {}

    /**
     * 需要增加的引导信息
     */
    fun packageGuides(): List<GuideProcessor.GuideViewInfo>? {
        // A null result means the implementer adds no guides.
        return null
    }
}
