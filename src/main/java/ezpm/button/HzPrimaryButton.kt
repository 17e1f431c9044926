/*
 * Renders a primary button as a clickable Material 3 Surface, resolving its size, padding, corner
 * radius, text style and colors from LocalComponentTokens, with HzPrimaryButtonDecoration values
 * taking precedence and fixed dp fallbacks where a token is null. One size choice, middle or
 * small, drives both the token set and every fallback. The resolved values go to
 * PrimaryButtonContent as plain floats.
 */
package ezpm.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.controls.button.HzPrimaryButtonState
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.LocalComponentTokens

@Composable
fun HzPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    state: HzPrimaryButtonState = HzPrimaryButtonState.Default,
    colors: ButtonSemanticColorTokens = LocalComponentTokens.current.colors.button.primary,
    decoration: HzPrimaryButtonDecoration
) {
    val verticalPaddingOverride = decoration.verticalPaddingOverride
    val horizontalPaddingOverride = decoration.horizontalPaddingOverride
    // A null size style counts as M; any style other than M uses the small tokens.
    val sizeToken = decoration.sizeTokenStyle ?: SizeTokenStyle.M
    val useMedium = sizeToken == SizeTokenStyle.M
    val sizeTokens = if (useMedium) {
        LocalComponentTokens.current.sizes.button.primary.middle
    } else {
        LocalComponentTokens.current.sizes.button.primary.small
    }
    val radiusTokens = if (useMedium) {
        LocalComponentTokens.current.radius.button.primary.middle
    } else {
        LocalComponentTokens.current.radius.button.primary.small
    }
    // A null radius token falls back to 999.dp, which rounds the ends into a pill.
    val radius = when (decoration.radiusTokenStyle ?: RadiusTokenStyle.Default) {
        RadiusTokenStyle.Default -> radiusTokens?.default
        RadiusTokenStyle.Large -> radiusTokens?.large
        RadiusTokenStyle.Round -> radiusTokens?.round
        RadiusTokenStyle.Square -> radiusTokens?.square
    } ?: 999.dp

    val buttonHeight = sizeTokens.height ?: if (useMedium) 44.dp else 36.dp
    // The horizontal override sets both the start and the end padding.
    val horizontalPadding = horizontalPaddingOverride ?: sizeTokens.leftPadding ?: if (useMedium) 16.dp else 14.dp
    val endPadding = horizontalPaddingOverride ?: sizeTokens.rightPadding ?: if (useMedium) 16.dp else 14.dp
    // Vertical padding has no token; PrimaryButtonContent applies it only when the title may wrap.
    val verticalPadding = verticalPaddingOverride ?: if (useMedium) 8.dp else 6.dp
    val iconSpacing = sizeTokens.contentSpacing ?: 8.dp
    val cornerRadius = decoration.cornerRadiusOverride ?: radius
    // Fields that the size token's font sets override the input text style.
    val textStyle = decoration.textStyleOverride ?: LocalComponentTokens.current.input.textStyle.merge(sizeTokens.font)

    // Shared with the Surface so that its presses drive isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Any state other than Default, such as Loading, disables the button even when enabled is
    // true.
    val actualEnabled = enabled && state == HzPrimaryButtonState.Default
    // Disabled wins over pressed.
    val normalColors = when {
        !actualEnabled -> colors.disabled
        isPressed -> colors.pressed
        else -> colors.normal
    }

    // A 1.dp border is drawn only when the border color is not fully transparent.
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = buttonHeight),
        enabled = actualEnabled,
        shape = RoundedCornerShape(cornerRadius),
        color = normalColors.container,
        contentColor = normalColors.content,
        border = normalColors.border
            .takeIf { it.alpha > 0f }
            ?.let { BorderStroke(1.dp, it) },
        interactionSource = interactionSource
    ) {
        // smallPadding is the vertical override, or else 0 for medium and 4 for small, so a medium
        // single-line button without overrides has no vertical padding.
        PrimaryButtonContent(
            height = buttonHeight.value,
            lines = decoration.titleMaxLines?.coerceAtLeast(1) ?: 1,
            largePadding = verticalPadding.value,
            smallPadding = verticalPaddingOverride?.value ?: if (useMedium) 0f else 4f,
            horizontalPadding = horizontalPadding.value,
            endPadding = endPadding.value,
            state = state,
            colors = normalColors,
            text = text,
            textStyle = textStyle,
            iconSpacing = iconSpacing.value
        )
    }
}
