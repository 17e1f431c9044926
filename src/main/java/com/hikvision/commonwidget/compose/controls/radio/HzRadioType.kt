/*
 * Picks one of three radio button looks; the Immutable annotation tells Compose its values are
 * stable.
 */
package com.hikvision.commonwidget.compose.controls.radio

import androidx.compose.runtime.Immutable

/**
 * 单选按钮的类型：默认、带描边和无描边的文字卡片样式。
 */
@Immutable
enum class HzRadioType {
    Default,        // 默认类型：单选按钮的标准样式。
    LinearTag,      // 带描边的文字卡片类型：带描边的卡片样式。
    FilledTag       // 无描边的文字卡片类型：无描边的卡片样式。
}
