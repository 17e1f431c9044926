package com.hikvision.commonwidget.compose.components.topnavigation

/**
 * 标题图标枚举。
 *
 * 用于表示图标在主标题旁出现的相对位置，内部使用。
 */
internal enum class TitleIconSide {

    /** 主标题左侧 */
    Left,

    /** 主标题右侧 */
    Right
}
