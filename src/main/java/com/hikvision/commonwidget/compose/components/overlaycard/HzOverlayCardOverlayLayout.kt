package com.hikvision.commonwidget.compose.components.overlaycard

import androidx.compose.runtime.Immutable

/**
 * 覆盖层内容布局模式。
 *
 * @property ContentAboveLabel 内容在上，标签在下。
 * @property LabelAboveContent 标签在上，内容在下。
 * @property LabelStartContentEnd 标签在起始侧，内容在结束侧。
 * @property LabelCentered 标签与内容均居中。
 */
@Immutable
enum class HzOverlayCardOverlayLayout {
    /**
     * Renaming a value makes valueOf throw for names saved under the old spelling.
     */
    ContentAboveLabel,
    LabelAboveContent,
    LabelStartContentEnd,
    LabelCentered,
}
