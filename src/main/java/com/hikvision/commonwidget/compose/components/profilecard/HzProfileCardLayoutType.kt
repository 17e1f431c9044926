package com.hikvision.commonwidget.compose.components.profilecard

import androidx.compose.runtime.Immutable

/**
 * 名片布局方向。
 *
 * @property Horizontal 横向并列布局：自定义内容与文本列横排，操作列与主体保持并列。
 * @property Vertical 纵向布局：主体（自定义内容 + 文本列） 在上、操作列在下的上下结构。
 */
@Immutable
enum class HzProfileCardLayoutType {
    /**
     * Adding a direction breaks exhaustive when expressions in callers of this public type.
     */
    Horizontal,
    Vertical,
}
