package com.hikvision.commonwidget.compose.controls.progress

import androidx.compose.runtime.Immutable

/**
 * 定义进度条的样式。
 */
@Immutable
enum class HzProgressStyle {
    // 线条形状进度条样式，适合线性进度显示。
    Line,
    // 圆环形状进度条样式，适合环形进度显示。
    Circle
}
