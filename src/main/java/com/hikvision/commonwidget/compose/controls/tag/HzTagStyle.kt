package com.hikvision.commonwidget.compose.controls.tag

import androidx.compose.runtime.Immutable

/**
 * 定义标签的几种样式：
 * - [Outline]：有边框的样式。
 * - [Filled]：没有边框的填充样式。
 */
@Immutable
enum class HzTagStyle {
    /** 有边框的样式。 */
    Outline,

    /** 没有边框的填充样式。 */
    Filled
}
