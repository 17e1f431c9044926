package com.hikvision.commonwidget.compose.controls.refreshControl

/**
 * 定义组件类别的枚举，例如 Header 类别或 Footer 类别。
 */
enum class HzRefreshControlType {
    Header,         // 表示头部刷新控件。
    Footer          // 表示尾部加载控件。
}
