/*
 * Shows toast messages in Compose. HzToastHost reads the current request from a ToastManager,
 * draws it over its content, and dismisses it when the request's duration ends or its close button
 * is tapped. HzToast reads the component tokens, turns a ToastDecoration into colours and flags,
 * and fills any unset flag with a default that depends on the style. HzToastInternal then picks a
 * layout, and ToastIcon and BundledToastIcon draw the glyph for each style. Descendants reach the
 * manager through LocalHzToastCenter, which only HzToastHost provides.
 */
@file:JvmName("HzToastKt")

package com.hikvision.commonwidget.compose.controls.toast

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import com.hikvision.commonwidget.compose.components.R
import com.hikvision.commonwidget.compose.controls.loading.HzLoading
import app.compose.decoration.HzLoadingDecoration
import ezpm.tokens.LocalComponentTokens
import app.toast.HzToastColors
import app.toast.ToastDecoration
import app.toast.ToastManager
import kotlinx.coroutines.delay

/**
 * Reading this outside an HzToastHost throws, because the default factory raises an error instead
 * of returning a manager.
 */
internal val LocalHzToastCenter = staticCompositionLocalOf<ToastManager> {
    error("LocalToastManager must be provided by ToastHost in HZCompose.")
}

/**
 * The remember key is a constant, so one ToastManager is created and then kept for as long as this
 * call stays in the composition.
 */
@Composable
internal fun rememberHzToastCenter(): ToastManager = remember(1000L) {
    ToastManager()
}

/**
 * Draws content first, then an optional touch-blocking overlay, then the toast. Later children of
 * a Box sit above earlier ones, so this order keeps the toast on top and the overlay between it
 * and the content.
 */
@Composable
internal fun HzToastHost(
    modifier: Modifier = Modifier,
    center: ToastManager,
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit,
) {
    val request = center.request.value
    // Dismisses the current toast once its duration has elapsed.
    if (request != null && request.durationMillis != null && request.durationMillis!! > 0L) {
        // Keyed on request.id, so a new request cancels the pending delay and starts a fresh
        // timer. For example, durationMillis 3000 dismisses after three seconds unless the request
        // is replaced first. A null, zero or negative duration never starts a timer, so such a
        // toast stays until it is dismissed some other way.
        LaunchedEffect(request.id) {
            delay(request.durationMillis ?: 0L)
            center.dismiss(request)
        }
    }
    // Touches are blocked unless the request allows background interaction. When the flag is
    // unset, only the Loading style blocks them.
    val modalVisible = request != null &&
        !(request.allowsBackgroundInteraction ?: (request.style != HzToastStyle.Loading))
    // Provides the manager to content, so any composable inside can read it through
    // LocalHzToastCenter.
    CompositionLocalProvider(LocalHzToastCenter provides center) {
        Box(modifier = modifier) {
            content()
            if (modalVisible) {
                // Blocks touches to the content below while a blocking toast is shown.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .pointerInput(Unit) {
                            // The empty handler consumes the taps it detects, so they do not reach
                            // the content beneath the overlay.
                            detectTapGestures { }
                        }
                )
            }
            if (request != null) {
                // The alignment parameter places the toast inside the host's bounds; it defaults
                // to the centre.
                Box(modifier = Modifier.align(alignment)) {
                    // The decoration is rebuilt from the request on every recomposition. The close
                    // callback dismisses this exact request object.
                    HzToast(
                        message = request.message,
                        // The request holds the decoration's values itself.
                        decoration = ToastDecoration(
                            request.style, request.maxLines, request.customIcon, request.customIconResId,
                            request.allowsBackgroundInteraction, request.verticalLayout, request.showCloseIcon
                        ),
                        onClose = { center.dismiss(request) }
                    )
                }
            }
        }
    }
}

/**
 * The HZUI toast entry component.
 */
@Composable
fun HzToast(
    message: String,
    modifier: Modifier = Modifier,
    decoration: ToastDecoration,
    onClose: () -> Unit,
) {
    // The style chooses both the colour overrides below and the layout branch in HzToastInternal.
    val style = decoration.style
    val tokens = LocalComponentTokens.current
    // The base palette. Each style below replaces only the fourth slot (iconOnColor), which is the
    // colour that icons and spinners are tinted with. Loading also replaces the text colour.
    val toastColors = HzToastColors(
        tokens.colors.toast.background,
        tokens.colors.toast.text,
        tokens.colors.toast.iconInfo,
        tokens.colors.toast.iconOnColor,
        tokens.colors.toast.closeIcon,
    )
    // Null flags get defaults: background interaction is true except for Loading, vertical layout
    // is true only for Loading, and the close icon is off. The first default matches the host's
    // modalVisible rule. For example, Success with all flags null allows touches and uses the row
    // layout with no close icon.
    HzToastInternal(
        message = message,
        modifier = modifier,
        style = style,
        maxLines = decoration.maxLines,
        customIcon = decoration.customIcon,
        customIconResId = decoration.customIconResId,
        colors = when (style) {
            HzToastStyle.Success -> {
                toastColors.copy(
                    iconColor = tokens.colors.toast.iconSuccess,
                )
            }

            HzToastStyle.Failure -> {
                toastColors.copy(
                    iconColor = tokens.colors.toast.iconFailure,
                )
            }

            HzToastStyle.Warning -> {
                toastColors.copy(
                    iconColor = tokens.colors.toast.iconWarning,
                )
            }

            // Loading is the only style that also changes textColor, using loadingText for the
            // caption under the spinner.
            HzToastStyle.Loading -> {
                toastColors.copy(
                    textColor = tokens.colors.toast.loadingText,
                    iconColor = tokens.colors.toast.loadingIcon,
                )
            }

            HzToastStyle.Suggest -> {
                toastColors.copy(
                    iconColor = tokens.colors.toast.iconSuggest,
                )
            }

            // Text draws no icon, so this colour has no visible effect for that style.
            HzToastStyle.Text -> {
                toastColors.copy(
                    iconColor = tokens.colors.toast.iconInfo,
                )
            }

            // Custom icons are drawn with an unspecified tint in ToastIcon, so this colour is not
            // applied to them.
            HzToastStyle.Custom -> {
                toastColors.copy(
                    iconColor = tokens.colors.toast.iconInfo,
                )
            }

        },
        allowsBackgroundInteraction = decoration.allowsBackgroundInteraction
            ?: (style != HzToastStyle.Loading),
        verticalLayout = decoration.verticalLayout
            ?: (style == HzToastStyle.Loading),
        showCloseIcon = decoration.showCloseIcon ?: false,
        onClose = onClose
    )
}

/**
 * HzToastColors is the Java form of the colour holder (colours as packed longs, no data-class
 * copy): the copy that each style makes above, where the style's icon colour is its fourth colour,
 * iconOnColor.
 */
private fun HzToastColors.copy(textColor: Long = this.textColor, iconColor: Long = iconOnColor) =
    HzToastColors(backgroundColor, textColor, fallbackIconColor, iconColor, closeIconColor)

/**
 * Tries the layouts in order: Text, Loading, vertical, then row, and returns as soon as one
 * matches. This means Loading ignores verticalLayout, and only the Loading branch draws the close
 * icon.
 */
@Composable
fun HzToastInternal(
    message: String,
    modifier: Modifier,
    style: HzToastStyle,
    maxLines: Int,
    customIcon: ImageVector?,
    customIconResId: Int?,
    colors: HzToastColors,
    allowsBackgroundInteraction: Boolean,
    verticalLayout: Boolean,
    showCloseIcon: Boolean,
    onClose: () -> Unit,
) {
    val tokens = LocalComponentTokens.current
    val metrics = tokens.toast
    val shape = RoundedCornerShape(metrics.cornerRadius)
    // A maxLines of 0 or less becomes 1, so the message always keeps at least one line.
    val safeMaxLines = maxLines.coerceAtLeast(1)
    // A whitespace-only message counts as empty; for example, "  " trims to "" and gives false.
    val hasMessage = message.trim().isNotEmpty()

    // A text-only box. When the message is blank, the minimum height and the vertical padding drop
    // to 0.dp, so the box shrinks to the text's own height plus horizontal padding.
    if (style == HzToastStyle.Text) {
        Text(
            text = message,
            modifier = modifier
                .widthIn(min = metrics.minWidth, max = metrics.maxWidth)
                .heightIn(
                    min = if (hasMessage) metrics.minHeight else 0.dp,
                    max = metrics.maxHeight
                )
                .background(Color(colors.backgroundColor.toULong()), shape)
                .padding(
                    horizontal = metrics.textHorizontalPadding,
                    vertical = if (hasMessage) metrics.textVerticalPadding else 0.dp
                )
                .testTag("toast_text"),
            color = Color(colors.textColor.toULong()),
            maxLines = safeMaxLines,
            overflow = TextOverflow.Ellipsis,
            style = metrics.textStyle,
        )
        return
    }

    if (style == HzToastStyle.Loading) {
        // The outer column stacks the 120dp square and, when requested, a close button under it.
        Column(
            modifier = modifier.testTag("toast_loading"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // requiredSize keeps the square at 120dp even when the incoming constraints differ.
            // With a message, the spinner and text are spaced by the token gap. Without one,
            // Arrangement.Center centres the spinner alone.
            Column(
                modifier = Modifier
                    .requiredSize(120.dp)
                    .background(Color(colors.backgroundColor.toULong()), shape)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 20.dp
                    ),
                verticalArrangement = if (hasMessage) {
                    Arrangement.spacedBy(metrics.iconToTextSpacing)
                } else {
                    Arrangement.Center
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tinted with iconOnColor, which HzToast sets to the loadingIcon token for this
                // style.
                HzLoading(
                    modifier = Modifier.size(48.dp), decoration = HzLoadingDecoration(
                        Color(colors.iconOnColor.toULong())
                    )
                )
                if (hasMessage) {
                    Text(
                        text = message,
                        color = Color(colors.textColor.toULong()),
                        maxLines = safeMaxLines,
                        overflow = TextOverflow.Ellipsis,
                        style = metrics.textStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // A 40dp circular tap target that calls onClose.
            if(showCloseIcon){
                Box(
                    modifier = Modifier.size(40.dp)
                        .clip(CircleShape)
                        .pointerInput(onClose) {
                            // pointerInput is keyed on onClose, so a new callback restarts
                            // detection instead of keeping the stale lambda.
                            detectTapGestures {
                                onClose()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_toast_close),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color(colors.closeIconColor.toULong()),
                    )
                }
            }

        }
        return
    }
    // The icon here is tinted with the style's icon colour (iconOnColor), as in the row layout
    // below.
    if (verticalLayout) {
        // Uses the same 120dp square as Loading but with a style icon. The Text here is drawn even
        // when the message is blank, unlike the Loading caption.
        Column(
            modifier = modifier
                .requiredSize(120.dp)
                .background(Color(colors.backgroundColor.toULong()), shape)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 20.dp
                )
                .testTag("toast_icon_vertical"),
            verticalArrangement = Arrangement.spacedBy(metrics.iconToTextSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ToastIcon(
                style = style,
                customIcon = customIcon,
                customIconResId = customIconResId,
                tint = Color(colors.iconOnColor.toULong()),
                size = 48.dp,
            )
            Text(
                text = message,
                color = Color(colors.textColor.toULong()),
                textAlign = TextAlign.Center,
                maxLines = safeMaxLines,
                overflow = TextOverflow.Ellipsis,
                style = metrics.textStyle,
            )
        }
        return
    }
    // The default horizontal layout. Token limits bound its width and height, and the icon takes
    // the token size instead of the fixed 48dp of the square layouts.
    Row(
        modifier = modifier
            .widthIn(min = metrics.minWidth, max = metrics.maxWidth)
            .heightIn(min = metrics.minHeight, max = metrics.maxHeight)
            .background(Color(colors.backgroundColor.toULong()), shape)
            .padding(
                horizontal = metrics.iconHorizontalPadding,
                vertical = metrics.iconVerticalPadding
            )
            .testTag("toast_icon"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(metrics.iconToTextSpacing)
    ) {
        ToastIcon(
            style = style,
            customIcon = customIcon,
            customIconResId = customIconResId,
            tint = Color(colors.iconOnColor.toULong()),
            size = metrics.iconSize,
        )
        Text(
            text = message,
            color = Color(colors.textColor.toULong()),
            textAlign = TextAlign.Start,
            maxLines = safeMaxLines,
            overflow = TextOverflow.Ellipsis,
            style = metrics.textStyle,
        )
    }
}

/**
 * Maps a style to its glyph: bundled drawables for the status styles, a spinner for Loading,
 * caller-supplied art for Custom, and nothing for Text.
 */
@Composable
fun ToastIcon(
    style: HzToastStyle,
    customIcon: ImageVector?,
    customIconResId: Int?,
    tint: Color,
    size: Dp,
) {
    when (style) {
        HzToastStyle.Success -> {
            BundledToastIcon(
                resId = R.drawable.icon_toast_success,
                size = size,
                tint = tint,
            )
        }

        HzToastStyle.Failure -> {
            BundledToastIcon(
                resId = R.drawable.icon_toast_error,
                size = size,
                tint = tint,
            )
        }

        HzToastStyle.Warning -> {
            BundledToastIcon(
                resId = R.drawable.icon_toast_warning,
                size = size,
                tint = tint,
            )
        }

        HzToastStyle.Suggest -> {
            BundledToastIcon(
                resId = R.drawable.icon_toast_suggest,
                size = size,
                tint = tint,
            )
        }

        // The spinner takes the same size and tint as any other glyph here.
        HzToastStyle.Loading -> {
            HzLoading(
                modifier = Modifier.size(size), decoration = HzLoadingDecoration(tint)
            )
        }

        HzToastStyle.Custom -> {
            // A vector icon wins over a resource id. Both are drawn without tint so their own
            // colours show, which means the tint parameter is ignored for Custom. With neither
            // set, the bundled warning drawable is used untinted.
            if(customIcon!=null){
                Icon(
                    imageVector = customIcon,
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    tint = Color.Unspecified,
                )
            }else if(customIconResId!=null){
                BundledToastIcon(
                    resId = customIconResId,
                    size = size,
                )
            }else{
                BundledToastIcon(
                    resId = R.drawable.icon_toast_warning,
                    size = size,
                )
            }
        }

        // HzToastInternal returns before calling ToastIcon for Text, so this branch only matters
        // to other callers.
        HzToastStyle.Text -> Unit
    }
}


/**
 * The default unspecified tint keeps the drawable's own colours. size is appended after the
 * caller's modifier, so it is applied after the caller's modifiers.
 */
@Composable
fun BundledToastIcon(
    resId: Int,
    size: Dp,
    tint: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = tint,
    )
}
