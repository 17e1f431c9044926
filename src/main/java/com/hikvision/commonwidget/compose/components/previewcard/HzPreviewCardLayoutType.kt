package com.hikvision.commonwidget.compose.components.previewcard

import androidx.compose.runtime.Immutable

/**
 * 预览卡片布局方向。
 *
 * @property Horizontal 横向布局：自定义内容（缩略图）与操作列横排并列。
 * @property Vertical 纵向布局：图片在上、操作列在下的上下结构。
 */
@Immutable
enum class HzPreviewCardLayoutType {
    /**
     * Two values only, so an exhaustive when over this type needs no else branch.
     */
    Horizontal,
    Vertical,
}
