/*
 * Names the primary and secondary shimmer layers of a skeleton placeholder.
 */
package com.hikvision.commonwidget.compose.components.skeleton

import androidx.compose.runtime.Immutable

/**
 * 骨架屏 shimmer 层级
 */
@Immutable
internal enum class HzSkeletonLayer {
    Primary,
    Secondary
}
