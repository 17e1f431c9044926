package com.hikvision.commonwidget.compose.controls.toast

import androidx.compose.runtime.Immutable

/**
 * 表示吐司通知的不同样式类型，每种样式对应不同的反馈类型。
 */
@Immutable
enum class HzToastStyle {
    /** 文本样式 */
    Text,

    /** 成功样式 */
    Success,

    /** 失败样式 */
    Failure,

    /** 警告样式 */
    Warning,

    /** 建议样式 */
    Suggest,

    /** 加载样式 */
    Loading,

    /** 自定义样式 */
    Custom
}
