package com.hikvision.commonwidget.compose.controls.steps

import androidx.compose.runtime.Immutable

/**
 * Steps组件的方向配置。
 *
 * @property Vertical  竖直方向布局，步骤项以垂直列表展示。
 * @property Horizontal 水平方向布局，步骤项以水平排列展示。
 */
@Immutable
enum class HzStepsDirection {
    Vertical,
    Horizontal
}
