package com.hikvision.commonwidget.compose.controls.slider

/**
 * 滑块交互状态定义
 *
 * 定义滑块组件不同的交互状态。
 */
enum class HzSliderInteractionState {
    /** 可操作状态：滑块可被点击、拖动或交互。 */
    Default,
    /** 不可操作状态：滑块不可交互，仅用于展示。 */
    Disabled
}
