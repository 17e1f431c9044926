/*
 * Lists the three directions in which a skeleton shimmer can move.
 */
package com.hikvision.commonwidget.compose.components.skeleton

import androidx.compose.runtime.Immutable

/**
 * 骨架屏动画方向
 */
@Immutable
internal enum class HzSkeletonDirection {
    Horizontal,
    Vertical,
    Diagonal
}
