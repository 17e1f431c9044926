/*
 * Picks whether the multi-select check control sits before or after the option text.
 */
package com.hikvision.commonwidget.compose.components.selector

import androidx.compose.runtime.Immutable

/**
 * 多选样式类型枚举
 *
 * 定义多选开关的布局方式：
 * - [LeadingCheck]：开关在前（起始侧），文字在后；
 * - [TrailingCheck]：文字在前，开关在后（结束侧）。
 */
@Immutable
enum class HzSelectorMultiSelectionStyleType {
    LeadingCheck,
    TrailingCheck,
}
