package app.skeleton.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.graphics.Color

/**
 * 骨架屏组件的默认配置，包含常用的动画曲线与色彩。
 */
object SkeletonDefaults {

    /** 骨架屏统一使用的三次贝塞尔缓动曲线。 */
    val easing = CubicBezierEasing(0.2f, 0f, 0.2f, 1f)

    /** 线性缓动。 */
    val linearEasing = LinearEasing

    /**
     * 默认 Overlay 高亮渐变色彩：透明、半透明、透明过渡。
     */
    val overlayColors: List<Color> = listOf(
        Color.Transparent,
        Color.White.copy(alpha = 0.5f),
        Color.Transparent,
    )

    /**
     * Mask 模式使用的渐变色彩。
     */
    val maskColors: List<Color> = listOf(
        Color.White.copy(alpha = 0.5f),
        Color.White,
        Color.White.copy(alpha = 0.5f),
    )
}
