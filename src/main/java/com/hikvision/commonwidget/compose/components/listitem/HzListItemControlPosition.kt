package com.hikvision.commonwidget.compose.components.listitem

import androidx.compose.runtime.Immutable

/**
 * 列表项控件位置。
 *
 * @property Start 控件位于起始侧
 * @property End 控件位于结束侧
 */
@Immutable
enum class HzListItemControlPosition {
    /**
     * Adding a value breaks every exhaustive when expression over this public enum.
     */
    Start,
    End,
}
