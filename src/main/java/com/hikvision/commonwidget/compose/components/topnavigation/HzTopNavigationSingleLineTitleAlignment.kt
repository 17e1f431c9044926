package com.hikvision.commonwidget.compose.components.topnavigation

import androidx.compose.runtime.Immutable

/**
 * 单行标题对齐方式枚举。
 *
 * 用于控制单行标题在组件布局中的对齐行为：
 *
 * - [Center]: 强制标题居中显示（当左侧槽位）；
 * - [FollowThemeDirection]: 跟随当前主题文字方向对齐（LTR → 起始侧，RTL → 结束侧）。
 */
@Immutable
enum class HzTopNavigationSingleLineTitleAlignment {

    /** 单行标题强制在左槽中居中显示。*/
    Center,

    /** 单行标题跟随主题文字方向对齐：LTR 为起始侧，RTL 为结束侧。*/
    FollowThemeDirection,
}
