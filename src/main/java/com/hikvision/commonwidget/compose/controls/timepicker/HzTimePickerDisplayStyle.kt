package com.hikvision.commonwidget.compose.controls.timepicker

import androidx.compose.runtime.Immutable

/**
 * 时间选择器展示样式
 *
 * - [Automatic]：根据宽度自动选择显示样式
 * - [Compact]：紧凑显示（Compact）
 * - [Wheel]：滚轮显示
 *
 */
@Immutable
enum class HzTimePickerDisplayStyle {
    /** 自动根据宽度选择 */
    Automatic,

    /** 紧凑模式 */
    Compact,

    /** 滚轮模式 */
    Wheel
}
