/*
 * Default and loading tertiary button states, marked @Immutable for Compose.
 */
package com.hikvision.commonwidget.compose.controls.button

import androidx.compose.runtime.Immutable

@Immutable
enum class HzTertiaryButtonState {
    // 💬 默认态：显示文字与素按钮样式
    Default,
    // 💬 加载态：显示加载动画
    Loading,
}
