package com.hikvision.commonwidget.compose.components.previewcard

import androidx.compose.runtime.Immutable

/**
 * 预览卡片两侧内容顺序。
 *
 * 作用说明：
 * - 当布局方向为 [Horizontal] 时，用于决定图片与自定义内容的左右位置；
 * - 当布局方向为 [Vertical] 时保留该配置，不参与主轴排序。
 *
 * @property ImageStartCustomEnd 图片在起始侧，自定义内容在结束侧。
 * @property CustomStartImageEnd 自定义内容在起始侧，图片在结束侧。
 */
@Immutable
enum class HzPreviewCardSideOrder {
    /**
     * Reordering these values changes their ordinals, and anything stored by ordinal changes with
     * them.
     */
    ImageStartCustomEnd,
    CustomStartImageEnd,
}
