/*
 * Draws an outlined tertiary button and a shared row of icon and text. HzTertiaryButton resolves
 * each size, padding, radius and text style in a fixed order: the decoration override first, then
 * the middle or small token set picked by the size style, then a fixed fallback. The colour set is
 * chosen from the enabled state first and then the press state, which a remembered interaction
 * source tracks. The Surface draws the shape, colours and border and takes the clicks, and its
 * content receives the resolved values. TertiaryButtonContent lays out an optional icon and
 * optional text in a centred row.
 */
package ezpm.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.controls.button.HzTertiaryButtonState
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.LocalComponentTokens

/**
 * The tertiary (outlined) button. Sizes and radius come from the tertiary button tokens, overridden
 * by the decoration; the colours follow the press and enabled state.
 */
@Composable
fun HzTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    state: HzTertiaryButtonState = HzTertiaryButtonState.Default,
    icon: Painter? = null,
    colors: ButtonSemanticColorTokens = LocalComponentTokens.current.colors.button.tertiary,
    decoration: HzTertiaryButtonDecoration = HzTertiaryButtonDecoration()
) {
    // The component tokens are read once here and shared by every size, radius and text style
    // lookup below.
    val tokens = LocalComponentTokens.current
    // A null size style means M, and every style other than M uses the small tokens.
    val useMiddle = (decoration.sizeTokenStyle ?: SizeTokenStyle.M) == SizeTokenStyle.M
    // Sizes and radius are picked by the same flag, so a button never mixes middle sizes with
    // small radii.
    val sizeTokens = if (useMiddle) tokens.sizes.button.tertiary.middle else tokens.sizes.button.tertiary.small
    val radiusTokens = if (useMiddle) tokens.radius.button.tertiary.middle else tokens.radius.button.tertiary.small
    // A missing radius token falls back to 999dp, which rounds the ends fully.
    val radius = when (decoration.radiusTokenStyle ?: RadiusTokenStyle.Round) {
        RadiusTokenStyle.Default -> radiusTokens?.default
        RadiusTokenStyle.Large -> radiusTokens?.large
        RadiusTokenStyle.Round -> radiusTokens?.round
        RadiusTokenStyle.Square -> radiusTokens?.square
    } ?: 999.dp

    // A missing height token falls back by size: a small button with no height token gets 36dp, a
    // middle one 44dp.
    val minHeight = sizeTokens.height ?: if (useMiddle) 44.dp else 36.dp
    // A single horizontal override replaces both the start and end padding.
    val startPadding = decoration.horizontalPaddingOverride ?: sizeTokens.leftPadding ?: if (useMiddle) 16.dp else 14.dp
    val endPadding = decoration.horizontalPaddingOverride ?: sizeTokens.rightPadding ?: if (useMiddle) 16.dp else 14.dp
    // Vertical padding has no token step, only the override or the fixed 8dp or 6dp.
    val verticalPadding = decoration.verticalPaddingOverride ?: if (useMiddle) 8.dp else 6.dp
    // The 8dp spacing fallback is the same for both sizes.
    val contentSpacing = decoration.contentSpacingOverride ?: sizeTokens.contentSpacing ?: 8.dp
    // The override wins even over the 999dp fallback, so withCornerRadius can square a button
    // whose tokens are missing.
    val cornerRadius = decoration.cornerRadiusOverride ?: radius
    val baseTextStyle = tokens.input.textStyle
    // A text style override replaces the style whole; otherwise the token font is merged onto the
    // input text style, and the font's set fields take precedence over the base.
    val textStyle = decoration.textStyleOverride ?: (sizeTokens.font?.let { baseTextStyle.merge(it) } ?: baseTextStyle)

    // Remembering keeps one source across recompositions, and handing the same source to the
    // Surface lets its presses reach isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Loading counts as disabled, so it blocks clicks and shows the disabled colours.
    val actualEnabled = enabled && state == HzTertiaryButtonState.Default
    // Disabled is checked before pressed, so a disabled button shows the disabled colours even
    // while it is being pressed.
    val stateColors = when {
        !actualEnabled -> colors.disabled
        isPressed -> colors.pressed
        else -> colors.normal
    }

    // A border is drawn only when its colour has alpha above zero; a fully transparent border
    // colour gives no stroke, not an invisible one.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = actualEnabled,
        shape = RoundedCornerShape(cornerRadius),
        color = stateColors.container,
        contentColor = stateColors.content,
        border = stateColors.border
            .takeIf { it.alpha > 0f }
            ?.let { BorderStroke(1.dp, it) },
        interactionSource = interactionSource
    ) {
        // Coercing maxLines means a zero or negative titleMaxLines still shows one line.
        HzTertiaryButtonContent(
            minHeight,
            startPadding,
            verticalPadding,
            endPadding,
            state,
            text,
            icon,
            textStyle,
            stateColors,
            decoration,
            contentSpacing,
            decoration.titleMaxLines.coerceAtLeast(1)
        ).invoke()
    }
}

/**
 * Icon and text side by side, centred; either may be missing. The gap is drawn only when both are
 * there, and text past maxLines ends with an ellipsis.
 */
@Composable
internal fun TertiaryButtonContent(
    text: String?,
    icon: Painter?,
    textStyle: TextStyle,
    iconTint: Color,
    textColor: Color,
    iconSize: Dp,
    contentSpacing: Dp,
    maxLines: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        if (icon != null) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the text.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = iconTint
            )
        }
        if (icon != null && !text.isNullOrEmpty()) {
            Spacer(modifier = Modifier.width(contentSpacing))
        }
        // An empty string counts as no text, both here and in the spacer check, so an icon with
        // text "" is shown alone with no gap.
        if (!text.isNullOrEmpty()) {
            Text(
                text = text,
                style = textStyle,
                color = textColor,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
