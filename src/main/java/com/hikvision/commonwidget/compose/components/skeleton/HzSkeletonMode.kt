/*
 * Lists three ways a skeleton placeholder can be drawn: mask, overlay or background.
 */
package com.hikvision.commonwidget.compose.components.skeleton

import androidx.compose.runtime.Immutable

/**
 * 骨架屏呈现模式
 */
@Immutable
internal enum class HzSkeletonMode {
    Mask,
    Overlay,
    Background
}
