package com.hikvision.commonwidget.compose.controls.refreshControl

/**
 * 加载显示模式枚举。
 *
 * 用于定义组件在加载状态下的显示样式。
 */
enum class HzRefreshLoadingDisplay {
    TextOnly,          // 仅显示文字模式。
    AnimationOnly,     // 仅显示加载动画模式。
    AnimationWithText  // 同时显示文字与加载动画模式。
}
