package com.hikvision.commonwidget.compose.controls.badge

enum class HzBadgeStyle {
    Number, // 💬 数字场景
    Text,   // 💬 文字场景
    Dot     // 💬 圆点场景
}
