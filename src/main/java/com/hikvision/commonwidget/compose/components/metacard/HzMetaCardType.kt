package com.hikvision.commonwidget.compose.components.metacard

import androidx.compose.runtime.Immutable

/**
 * 元素卡片类型
 *
 * - 用于区分普通时间卡片与强调时间卡片的视觉风格。
 */
@Immutable
internal enum class HzMetaCardType {
    /** 强调时间类型 */
    EmphasizedTime,

    /** 普通时间类型 */
    NormalTime
}
