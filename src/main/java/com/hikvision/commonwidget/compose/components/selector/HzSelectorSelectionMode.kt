/*
 * Distinguishes a selector that allows one chosen option from one that allows several.
 */
package com.hikvision.commonwidget.compose.components.selector

import androidx.compose.runtime.Immutable

/**
 * 选择器选择模式
 *
 * 定义选择器支持的选择行为：
 * - [Single]：单选，用户只能选择一个选项；
 * - [Multi]：多选，用户可以选择多个选项。
 */
@Immutable
internal enum class HzSelectorSelectionMode {
    Single,
    Multi
}
