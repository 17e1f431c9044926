package com.hikvision.commonwidget.compose.controls.progress

/**
 * 表示进度条状态的枚举类。
 */
enum class HzProgressStatus {
    // 停止：进度条动画停止，但保持当前进度。
    STOP,
    // 进行中：进度平滑过渡到设定的进度值，动画效果向前推进。
    RUNNING,
    // 完成：进度条填充到 100%，并触发完成动画。
    FINISH,
    // 错误：进度条显示为“错误”状态，停止动画，仅展示当前进度。
    ERROR,
    // 暂停：进度条停止动画，但保持当前的进度状态。
    PAUSE
}
