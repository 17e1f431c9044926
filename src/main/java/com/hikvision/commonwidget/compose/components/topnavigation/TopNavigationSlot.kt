package com.hikvision.commonwidget.compose.components.topnavigation

/**
 * 顶部导航槽位类型。
 *
 * 用于描述左侧、标题、右侧内容区域的业务槽位：
 *
 * - [Left]: 左侧区域
 * - [Title]: 中间标题区域
 * - [Right]: 右侧区域
 */
internal enum class TopNavigationSlot {
    /**
     * Ordinals run Left 0, Title 1, Right 2, and reordering these values changes them.
     */
    Left,   // 左区域
    Title,  // 中间标题区域
    Right   // 右区域
}
