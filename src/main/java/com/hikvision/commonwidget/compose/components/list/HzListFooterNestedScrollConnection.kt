/*
 * Implements a nested-scroll connection that takes nothing for itself. Pre-scroll, post-scroll and
 * pre-fling all report zero consumed, so the rest of the nested-scroll chain gets the whole delta.
 */
package com.hikvision.commonwidget.compose.components.list

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * 列表页脚嵌套滚动连接。
 *
 * 不消费任何滚动与 Fling 距离。
 */
internal class HzListFooterNestedScrollConnection : NestedScrollConnection {
    /**
     * Returns Offset.Zero for user input and for every other source.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = if (source != NestedScrollSource.UserInput) {
        Offset.Zero
    } else {
        Offset.Zero
    }

    /**
     * The same holds after the child has scrolled.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = if (source != NestedScrollSource.UserInput) {
        Offset.Zero
    } else {
        Offset.Zero
    }

    /**
     * Consumes none of the fling velocity.
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

}
