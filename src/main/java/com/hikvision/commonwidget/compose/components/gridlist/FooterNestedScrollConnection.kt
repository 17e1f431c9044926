/*
 * Nested-scroll hook for a grid list footer that takes no share of scrolling: the pre-scroll,
 * post-scroll and pre-fling callbacks each return zero, so the scroll and fling deltas pass
 * through untouched.
 */
package com.hikvision.commonwidget.compose.components.gridlist

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.hikvision.commonwidget.compose.components.list.HzListDisplayStatus

private class FooterNestedScrollConnection : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Scroll from sources other than direct user input, such as flings, returns zero here
        // before any other step.
        if (source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }
        HzListDisplayStatus.Content
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }
        return when (HzListDisplayStatus.Content) {
            else -> Offset.Zero
        }
    }

    /**
     * Unlike the scroll callbacks, this has no source check; the velocity is left wholly
     * unconsumed.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return when (HzListDisplayStatus.Content) {
            else -> Velocity.Zero
        }
    }
}
