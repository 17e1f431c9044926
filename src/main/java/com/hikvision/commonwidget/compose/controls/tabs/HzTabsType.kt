package com.hikvision.commonwidget.compose.controls.tabs

/**
 * Hz页签样式枚举类。
 * 定义页签可供选择的样式类型。
 */
enum class HzTabsType {
    /** 文本页签样式 */
    Text,
    /** 气泡页签样式 */
    Bubble
}
