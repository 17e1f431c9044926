package com.hikvision.commonwidget.compose.controls.slider

/**
 * 定义滑动条方向，目前仅支持水平（Horizontal）。
 */
enum class HzSliderOrientation {
    /** 水平滑动条。 */
    Horizontal
}
