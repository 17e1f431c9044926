/*
 * Reports the page a PagerSnapHelper has snapped to. On each scroll-state change it finds the
 * snapped item and calls selectTestMod on the ZoneTestModActivity, but only when that position
 * differs from the last one reported.
 */
package com.hikvision.hikconnect.axiom2.widget

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import app.util4.AppLogger

class RecyclerViewPagerChangeListener(private val snapHelper: PagerSnapHelper, private val listener: ZoneTestModActivity) : RecyclerView.OnScrollListener() {
    /**
     * Starts at NO_POSITION, so the first state change always reports.
     */
    internal var mOldPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        // With no snapped view, such as an empty list, position 0 is used.
        val position = if (snapView != null) layoutManager!!.getPosition(snapView) else 0

        AppLogger.logDebug("mOldPosition=$mOldPosition,position=$position")

        if (mOldPosition != position) {
            mOldPosition = position
            listener.selectTestMod(position)
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
