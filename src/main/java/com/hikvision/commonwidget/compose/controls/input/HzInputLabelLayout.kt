/*
 * Three input label layout constants, marked @Immutable for Compose stability.
 */
package com.hikvision.commonwidget.compose.controls.input

import androidx.compose.runtime.Immutable

@Immutable
enum class HzInputLabelLayout {
    Floating,    // 💬浮动
    FixedTop,    // 💬固定顶部
    FixedInline, // 💬固定内联
}
