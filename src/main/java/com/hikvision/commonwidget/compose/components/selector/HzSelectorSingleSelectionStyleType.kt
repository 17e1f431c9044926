/*
 * Sets how a chosen single-select option looks: a background highlight, or a check icon at the
 * start or end.
 */
package com.hikvision.commonwidget.compose.components.selector

import androidx.compose.runtime.Immutable

/**
 * 单选样式类型枚举
 *
 * 定义单选选中态的视觉呈现方式：
 * - [Default]：使用背景色高亮显示；
 * - [LeadingCheck]：起始侧显示选中图标；
 * - [TrailingCheck]：结束侧显示选中图标。
 */
@Immutable
enum class HzSelectorSingleSelectionStyleType {
    Default,
    LeadingCheck,
    TrailingCheck,
}
