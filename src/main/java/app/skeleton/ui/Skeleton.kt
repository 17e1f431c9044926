/*
 * Builds a skeleton placeholder modifier that clips to the decoration's shape, paints a base
 * colour and a moving gradient band over the content, and removes the node from the accessibility
 * tree. The base colour comes from the decoration or, if absent, from compositing the theme's
 * skeleton layer token over its border token. rememberSkeletonProgress supplies a 0-to-1 value:
 * animated while shimmering, fixed at 0 otherwise. drawBand turns that value into gradient offsets
 * along the chosen axis. The progress state is read only inside the draw lambda, so its value is
 * taken at draw time.
 */
package app.skeleton.ui

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.LayoutDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode
import ezpm.tokens.LocalColors
import kotlin.math.hypot

/**
 * 为组件叠加骨架屏占位效果，并将其从无障碍树中隐藏。
 */
@Composable
internal fun Modifier.hzSkeleton(
    decoration: SkeletonDecoration,
    progress: State<Float>? = null,
): Modifier {
    // 如果传入的 colors 为 null，则从 ezpm 的 LocalColors 进行解析
  val resolvedColors = decoration.colors ?: run {
    val tokens = LocalColors.current
    // comp.skeleton's layer and border tokens (old tokens comp.surface.color / core.outline.color).
    val surface = Color(tokens.comp.skeleton.cSkeletonLayer.toULong())
    val outline = Color(tokens.comp.skeleton.cSkeletonBorther.toULong())
    // 按 SrcOver 将 surface 叠加到 outline 之上
    val alpha = surface.alpha
    // Source-over blend of surface onto outline. For example, surface alpha 0.5 and outline alpha
    // 1 give outAlpha 0.5 + 1 × 0.5 = 1. A surface red of 1 over an outline red of 0 then blends
    // to 0.5.
    val mergedColor = if (alpha >= 1f) {
      surface
    } else {
      val srcAlpha = outline.alpha
      val outAlpha = alpha + srcAlpha * (1f - alpha)
      // outAlpha can reach 0 only when both colours are fully transparent, which also avoids
      // dividing by zero below.
      if (outAlpha <= 0f) {
        Color.Transparent
      } else {
        // Each channel is divided by outAlpha to undo the premultiplication, and the alpha is then
        // set to 1 whatever outAlpha was.
        Color(
          red = (surface.red * alpha + outline.red * srcAlpha * (1f - alpha)) / outAlpha,
          green = (surface.green * alpha + outline.green * srcAlpha * (1f - alpha)) / outAlpha,
          blue = (surface.blue * alpha + outline.blue * srcAlpha * (1f - alpha)) / outAlpha,
          alpha = 1f // 基底完全不透明
        )
      }
    }

    // Colours are stored as packed Color bits converted to Long and are read back later with
    // toULong(), as the layer rectangles below do.
    SkeletonColors(
      mergedColor.value.toLong(),
      Color.White.value.toLong()
    )
  }
    val layoutDirection = LocalLayoutDirection.current
    val isShimmering = decoration.isShimmering

    val layerAlpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 150, easing = SkeletonDefaults.easing),
        label = "HzSkeletonLayerAlpha",
    )

    // The internal infinite animation runs only when shimmering is on and no external progress is
    // given, so at most one progress source animates.
    val internalProgress = rememberSkeletonProgress(
        isShimmering = isShimmering && progress == null,
        animationSpec = decoration.animationSpec,
    )

    // An external progress is ignored when shimmering is off. The fixed 0 then parks the band just
    // outside its start edge.
    val resolvedProgress = if (isShimmering && progress != null) progress else internalProgress

    // Clamped so the band is never zero-width or wider than the travel axis, for example 0 becomes
    // 0.01 and 1.5 becomes 1.
    val bandSize = decoration.bandSize.coerceIn(0.01f, 1f)

    val colors = when (decoration.mode) {
        HzSkeletonMode.Mask -> SkeletonDefaults.maskColors
        else -> SkeletonDefaults.overlayColors
    }

    // Overlay 模式额外套一层 graphicsLayer
    val layerModifier = if (decoration.mode == HzSkeletonMode.Overlay) {
        Modifier.graphicsLayer {
            blendMode = BlendMode.DstOver
        }
    } else {
        Modifier
    }

    return this.then(layerModifier)
        // 按 decoration.shape 裁剪绘制区域
        .clip(decoration.shape)
        .drawWithContent {
            // Order matters: content first, then an opaque layer rectangle and the band over it,
            // then the layer colour again with DstOver to fill only pixels left transparent. In
            // Mask mode the band uses DstIn, so it scales what is already drawn by the band's
            // alpha.
            drawContent()
            drawBand(
                scope = this,
                colors = resolvedColors,
                bandColors = colors,
                progress = resolvedProgress,
                bandSize = bandSize,
                direction = decoration.direction,
                layoutDirection = layoutDirection,
                drawBackground = true,
                blendMode = if (decoration.mode == HzSkeletonMode.Mask) BlendMode.DstIn else BlendMode.SrcOver,
            )
            // 骨架色底
            drawRect(
                color = Color(resolvedColors.layer.toULong()),
                alpha = layerAlpha,
                blendMode = BlendMode.DstOver,
            )
        }
        .clearAndSetSemantics {
            // NOTE: 骨架屏占位视觉元素，从无障碍树中完全隐藏而非仅仅隐藏子节点
        }
}

/**
 * 记忆骨架屏进度并决定是否启动无限动画。
 */
@Composable
fun rememberSkeletonProgress(
    isShimmering: Boolean,
    animationSpec: InfiniteRepeatableSpec<Float>,
): State<Float> {
    // When isShimmering flips, the other branch's remembered state is dropped, so a restarted
    // transition begins again at 0.
    if (!isShimmering) {
        return remember { mutableFloatStateOf(0f) }
    }
    val transition = rememberInfiniteTransition(label = "HzSkeleton")
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = animationSpec,
        label = "HzSkeletonProgress",
    )
}

/**
 * 根据进度绘制高亮流光。
 */
internal fun drawBand(
    scope: ContentDrawScope,
    colors: SkeletonColors,
    bandColors: List<Color>,
    progress: State<Float>,
    bandSize: Float,
    direction: HzSkeletonDirection,
    layoutDirection: LayoutDirection,
    drawBackground: Boolean = false,
    blendMode: BlendMode = BlendMode.SrcOver,
) {
    if (drawBackground) {
        scope.drawRect(color = Color(colors.layer.toULong()))
    }

    // The diagonal uses the box's diagonal length, for example 300×400 gives 500. The floor of 1
    // keeps a zero-sized box from producing a zero-length travel.
    val effectiveSize = when (direction) {
        HzSkeletonDirection.Horizontal -> scope.size.width
        HzSkeletonDirection.Vertical -> scope.size.height
        HzSkeletonDirection.Diagonal -> hypot(scope.size.width.toDouble(), scope.size.height.toDouble())
            .toFloat()
    }.coerceAtLeast(1f)

    val effectiveBandSize = effectiveSize * bandSize
    // 移动范围：条带从起点外侧完全移出到终点外侧
    val totalTravel = effectiveSize + 2f * effectiveBandSize
    val rawOffset = totalTravel * progress.value - effectiveBandSize
    val bandOffset = if (direction == HzSkeletonDirection.Horizontal &&
        layoutDirection == LayoutDirection.Rtl
    ) {
        // RTL mirrors only horizontal bands. With the example above, progress 0 gives 250 and
        // progress 1 gives −50, so the band moves right to left.
        effectiveSize - rawOffset
    } else {
        rawOffset
    }

    val resolvedColors = bandColors.ifEmpty { SkeletonDefaults.overlayColors }
    val bandStops = resolvedColors.mapIndexed { index, color ->
        val fraction = if (resolvedColors.size <= 1) 0f else index.toFloat() / (resolvedColors.size - 1).toFloat()
        fraction to color
    }.toTypedArray()

    val brush = when (direction) {
        HzSkeletonDirection.Horizontal -> Brush.linearGradient(
            *bandStops,
            start = Offset(bandOffset, 0f),
            end = Offset(bandOffset + effectiveBandSize, 0f),
        )
        HzSkeletonDirection.Vertical -> Brush.linearGradient(
            *bandStops,
            start = Offset(0f, bandOffset),
            end = Offset(0f, bandOffset + effectiveBandSize),
        )
        // The gradient axis runs at 45° from (offset − height, 0) to (offset, height), so its
        // length depends on the height rather than on effectiveBandSize.
        HzSkeletonDirection.Diagonal -> Brush.linearGradient(
            *bandStops,
            start = Offset(bandOffset - scope.size.height, 0f),
            end = Offset(bandOffset, scope.size.height),
        )
    }
    // The brush fills the whole rectangle, and the linear gradient clamps its end colours beyond
    // the band. With maskColors, the area outside the band keeps half of the content's alpha under
    // DstIn.
    scope.drawRect(brush = brush, blendMode = blendMode)
}
