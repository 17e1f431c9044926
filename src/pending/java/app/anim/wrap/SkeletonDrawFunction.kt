/*
 * Builds frame-callback and draw lambdas for skeleton placeholder effects. animationFrame forwards
 * its captured animation arguments and each frame time to SuspendAnimationKt.g. skeletonDraw fades
 * the layer and highlight colours by the visibility state. It then orders drawContent, a layer
 * fill and a gradient band from drawBand according to the decoration mode.
 */
package app.anim.wrap

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection

import app.skeleton.ui.SkeletonColors
import app.skeleton.ui.SkeletonDecoration
import ezpm.skeleton.SkeletonGradient
import ezpm.skeleton.drawBand

import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode

import kotlin.jvm.internal.Ref

// 每一帧把帧时间交给动画库处理
fun animationFrame(
    stateRef: Ref.ObjectRef<*>,
    targetValue: Any?,
    animation: Animation<*, *>,
    velocity: AnimationVector,
    state: AnimationState<*, *>,
    scale: Float,
    onFrame: (Any?) -> Unit,
): (Long) -> Any? = { frameTimeNanos ->
    SuspendAnimationKt.g(stateRef, targetValue, animation, velocity, state, scale, onFrame, frameTimeNanos)
}

internal fun skeletonDraw(
    colors: SkeletonColors,
    decoration: SkeletonDecoration,
    bands: List<SkeletonGradient>,
    travel: State<Float>,
    fraction: Float,
    layoutDirection: LayoutDirection,
    visibility: State<Float>,
): ContentDrawScope.() -> Unit = {
    val layerColor = Color(colors.layer.toULong()).let {
        // Alpha is scaled rather than replaced: a layer alpha of 0.8 at visibility 0.5 becomes
        // 0.4, and visibility 0 makes the colour fully transparent.
        it.copy(alpha = it.alpha * visibility.value)
    }
    val highlightColor = Color(colors.highlight.toULong()).let {
        it.copy(alpha = it.alpha * visibility.value)
    }
    val fadedColors = SkeletonColors(layerColor.value.toLong(), highlightColor.value.toLong())

    when (decoration.mode) {
        // Content first, then the layer with SrcIn, so the fill keeps only the content's shape and
        // replaces its colours; the band then uses SrcIn too.
        HzSkeletonMode.SOLID -> {
            drawContent()
            drawRect(layerColor, blendMode = BlendMode.SrcIn)
            drawBand(fadedColors, bands, travel, fraction, decoration.direction, layoutDirection, BlendMode.SrcIn)
        }
        // Content stays visible, and SrcAtop limits the band to pixels the content already covers.
        HzSkeletonMode.ANIMATED_OVERLAY -> {
            drawContent()
            drawBand(fadedColors, bands, travel, fraction, decoration.direction, layoutDirection, BlendMode.SrcAtop)
        }
        // The band is drawn first with drawBand's default blend mode, so the content drawn
        // afterwards covers it.
        HzSkeletonMode.HIDDEN_REVEAL -> {
            drawBand(fadedColors, bands, travel, fraction, decoration.direction, layoutDirection)
            drawContent()
        }
    }
}
