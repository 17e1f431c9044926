/*
 * Shows a picture from a URL, resource id or URI in a fixed-size box with an optional clip shape
 * and a background color, switching between a shimmering skeleton, a failure icon and the loaded
 * image. HzPicture resolves the colors and hands its content to HzPictureContainer. When isLoading
 * is false, HzPictureAsyncContent builds an image request and chooses what to draw from the
 * painter's state. The failure icon size comes from failureIconSize, which maps the smaller side
 * of the box to one of three sizes, or 80dp above the largest threshold.
 */
package com.hikvision.commonwidget.compose.controls.picture

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.hikvision.commonwidget.compose.components.R
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode
import ezpm.tokens2.TokenResolvers
import app.picture.HzPictureDecoration
import app.picture.ResourceId
import app.picture.ResourceKey2
import app.picture.UriImageSource
import app.picture.UrlImageSource
import app.skeleton.ui.SkeletonColors
import app.skeleton.ui.SkeletonDecoration
import app.skeleton.ui.hzSkeleton
import app.skeleton.ui.rememberSkeletonProgress
import ezpm.tokens.LocalColors
import kotlin.comparisons.minOf

@Composable
fun HzPicture(
    modifier: Modifier = Modifier,
    source: ResourceKey2,
    contentDescription: String,
    decoration: HzPictureDecoration = HzPictureDecoration(),
    isLoading: Boolean = false
) {
    val colors = LocalColors.current
    // Current tokens (AppColors): the control background (old token: core.ctrl.background) and the
    // skeleton's base layer (old token: comp.skeleton.base).
    val backgroundColor = decoration.backgroundColor ?: Color(colors.core.ctrl.bg.toULong())
    // The skeleton base comes from the theme, while the shimmer highlight passed below is always
    // plain white.
    val skeletonColor = Color(colors.comp.skeleton.cSkeletonLayer.toULong())
    HzPictureContainer(
        modifier,
        decoration,
        backgroundColor,
        contentDescription
    ) {
        // While isLoading is true, HzPictureAsyncContent is not composed, so no image request is
        // made and only the skeleton shows.
        if (isLoading) {
            HzPictureLoadingPlaceholder(skeletonColor, Color.White)
        } else {
            HzPictureAsyncContent(source, contentDescription, decoration, skeletonColor, Color.White)
        }
    }
}

@Composable
fun BoxScope.HzPictureAsyncContent(
    source: ResourceKey2,
    contentDescription: String,
    decoration: HzPictureDecoration,
    baseColor: Color,
    highlightColor: Color
) {
    // Each ResourceKey2 subtype needs a branch here; any other source gives a null model, which
    // the image loader treats as no image.
    val model: Any? = when (source) {
        is UrlImageSource -> source.url
        is ResourceId -> source.resId
        is UriImageSource -> source.uri
        else -> null
    }
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
        .data(model)
        .build()

    // ContentScale.Fit applies to the painter's request sizing only; the displayed Image uses
    // decoration.contentScale instead.
    val painter = rememberAsyncImagePainter(
        model = imageRequest,
        transform = AsyncImagePainter.DefaultTransform,
        contentScale = ContentScale.Fit,
    )
    // Collecting the painter's state recomposes this branch on each change, so the box moves from
    // the skeleton (Empty or Loading) to either the image or the failure icon.
    when (painter.state.collectAsState().value) {
        is AsyncImagePainter.State.Loading,
        is AsyncImagePainter.State.Empty -> {
            HzPictureLoadingPlaceholder(baseColor, highlightColor)
        }
        is AsyncImagePainter.State.Error -> {
            // The icon follows the box's smaller side. For example, a 300dp by 120dp box gives
            // 120dp, which exceeds 56 but not 400, so the icon is 32dp.
            val size = minOf(decoration.width, decoration.height)
            HzPictureFailureContent(contentDescription, failureIconSize(size))
        }
        is AsyncImagePainter.State.Success -> {
            // The image fills the whole container, and decoration.contentScale decides how it fits
            // or crops within that size.
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = decoration.contentScale
            )
        }
    }
}

@Composable
fun HzPictureContainer(
    modifier: Modifier,
    decoration: HzPictureDecoration,
    backgroundColor: Color,
    contentDescription: String,
    content: @Composable BoxScope.() -> Unit
) {
    val shape = decoration.shape
    // Size is applied before clip and background, so the color fills exactly the clipped shape and
    // follows its corners. The semantics description is set on the container as well as on the
    // inner images.
    val containerModifier = modifier
        .size(decoration.width, decoration.height)
        .then(if (shape != null) Modifier.clip(shape) else Modifier)
        .background(backgroundColor)
        .semantics { this.contentDescription = contentDescription }

    // Center alignment only affects the failure icon, because the skeleton and the loaded image
    // both fill the box.
    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.Center,
        content = content
    )
}

@Composable
fun HzPictureFailureContent(contentDescription: String, imageSize: Dp) {
    // The failure drawable keeps the caller's contentDescription, so the text stays the same
    // whether the image loaded or not.
    Image(
        painter = painterResource(id = R.drawable.commonwidget_picture_failure),
        contentDescription = contentDescription,
        modifier = Modifier.size(imageSize)
    )
}

/**
 * 加载占位图（骨架屏遮罩）
 *
 * 两层布局：
 * 外层：根据组件形态配置蒙版遮罩的宽高（填满容器）
 * 内层：根据背景纯色作为背景，铺满蒙版遮罩
 */
@Composable
fun HzPictureLoadingPlaceholder(baseColor: Color, highlightColor: Color) {
    // 骨架屏配置
    // The placeholder fills the picture box, a container: --core/r-container.
    val borderRadius = TokenResolvers.resolveRadiusDp("--core/r-container")!!
    // Of this decoration, only isShimmering, animationSpec, bandSize and direction survive; the
    // copy below replaces mode, shape and colors. The shimmer runs a 1500ms linear sweep, restarts
    // each cycle and delays the first cycle by 250ms.
    val decoration = SkeletonDecoration(
        colors = null,
        shape = RoundedCornerShape(borderRadius),
        isShimmering = true,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(250)
        ),
        bandSize = 0.2f,
        mode = HzSkeletonMode.Mask,
        direction = HzSkeletonDirection.Horizontal
    )

    // 骨架屏渐变色
    val colors = SkeletonColors(baseColor.value.toLong(), highlightColor.value.toLong())

    // 覆盖默认配置
    val fetchedDecoration = decoration.copy(

        mode = HzSkeletonMode.Overlay,
        shape = RoundedCornerShape(0.dp),
        colors = colors
    )
    // 提取动画进度状态
    val progress = rememberSkeletonProgress(
        isShimmering = fetchedDecoration.isShimmering,
        animationSpec = fetchedDecoration.animationSpec
    )
    // The outer box carries the skeleton modifier in Overlay mode with square corners. The inner
    // box paints solid baseColor over the full area underneath it, and any rounding comes from the
    // container's clip.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .hzSkeleton(fetchedDecoration, progress),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(baseColor)
        )
    }
}

/**
 * Each pair is (largest picture side, icon size), checked in ascending order by firstOrNull, so
 * the order must stay ascending. For example, 56dp gives 24dp, 57dp gives 32dp, 960dp gives 56dp,
 * and 1000dp matches none, so it falls back to 80dp.
 */
private val failureIconConfig = arrayOf(
    56.dp to 24.dp,
    400.dp to 32.dp,
    960.dp to 56.dp,
)

/**
 * 根据图片尺寸计算兜底图标尺寸
 *
 * 3 档阈值，超出最高档时为 80dp
 */
fun failureIconSize(size: Dp) =
    failureIconConfig.firstOrNull { size <= it.first }?.second ?: 80.dp
