package app.skeleton.ui

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Shape
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode

/**
 * 骨架屏装饰参数集合，用于聚合绘制所需的所有视觉配置。
 */
internal data class SkeletonDecoration(
    val colors: SkeletonColors?,
    val shape: Shape,
    val isShimmering: Boolean,
    val animationSpec: InfiniteRepeatableSpec<Float>,
    val bandSize: Float,
    val mode: HzSkeletonMode,
    val direction: HzSkeletonDirection,
) {
    // 渐变字段固定为 null
    override fun toString(): String =
        "HzSkeletonDecoration(colors=$colors, shape=$shape, isShimmering=$isShimmering, animationSpec=$animationSpec" +
            ", bandSize=$bandSize, gradient=null, mode=$mode, direction=$direction)"
}
