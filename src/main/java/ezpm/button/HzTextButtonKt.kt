/*
 * Renders a single-line text button whose size, corner radius, padding, font and colors come from
 * the composition's component tokens, with fixed defaults as fallback. The size style picks the
 * middle or small token set, and each measurement then resolves from a decoration override, the
 * token or a default. One remembered interaction source feeds both the clickable box and a pressed
 * flag, so colors switch from the normal set to the pressed set while a press is held. Laying out
 * the icon and text is delegated to IconTextButtonContent.
 */
package ezpm.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.LocalComponentTokens

@Composable
internal fun HzTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonSemanticColorTokens,
    decoration: TextButtonDecoration,
) {
    // A null size style is treated as M, so an unset decoration gets the medium tokens and
    // defaults, such as a 44dp height.
    val sizeTokenStyle = decoration.sizeTokenStyle ?: SizeTokenStyle.M
    // Every size other than M uses the small tokens and defaults.
    val isMediumSize = sizeTokenStyle == SizeTokenStyle.M
    val componentTokens = LocalComponentTokens.current
    val sizeTokens = if (isMediumSize) {
        componentTokens.sizes.button.text.middle
    } else {
        componentTokens.sizes.button.text.small
    }
    val radiusTokens = if (isMediumSize) {
        componentTokens.radius.button.text.middle
    } else {
        componentTokens.radius.button.text.small
    }

    // 圆角优先从 token 读取，默认使用 pill 圆角。
    val cornerRadius = radiusTokens?.default ?: 999.dp
    val defaultHeight = if (isMediumSize) 44.dp else 36.dp
    // The height is only applied as a minimum through heightIn, so taller content still grows the
    // button; for example, a small button with no token height is at least 36dp tall.
    val height = sizeTokens.height ?: defaultHeight
    val paddingTokens = sizeTokens.leftPadding
    val defaultHorizontalPadding = if (isMediumSize) 16.dp else 14.dp
    val defaultVerticalPadding = if (isMediumSize) 0.dp else 4.dp
    // Precedence is decoration override, then size token (horizontal only), then default; with
    // neither set, medium gives 16dp/0dp and any other size 14dp/4dp.
    val horizontalPadding =
        decoration.horizontalPaddingOverride ?: paddingTokens ?: defaultHorizontalPadding
    val verticalPadding =
        decoration.verticalPaddingOverride ?: defaultVerticalPadding
    val contentSpacing = sizeTokens.contentSpacing ?: 8.dp

    val baseTextStyle = componentTokens.input.textStyle
    // The token font is merged over the input text style, so only the attributes it sets replace
    // the base ones.
    val textStyle = sizeTokens.font?.let { baseTextStyle.merge(it) } ?: baseTextStyle

    // 固定为平面风格，不使用额外阴影。
    val tonalElevation = 0.dp
    val shadowElevation = 0.dp

    // The clickable below must receive this same source, or isPressed would never turn true and
    // the pressed colors would not appear; remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val stateColors = if (isPressed) colors.pressed else colors.normal

    // A fully transparent border color gives no stroke at all, rather than an invisible 1dp one.
    val borderStroke = if (stateColors.border.alpha > 0f) {
        BorderStroke(1.dp, stateColors.border)
    } else {
        null
    }

    Surface(
        modifier = modifier.heightIn(min = height),
        shape = RoundedCornerShape(cornerRadius),
        color = stateColors.container,
        contentColor = stateColors.content,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
        border = borderStroke,
    ) {
        // The click target is this inner Box, and indication is null, so there is no ripple and
        // the color swap is the only press feedback. Padding comes after clickable, so the padded
        // area also responds to clicks.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            contentAlignment = Alignment.Center,
        ) {
            IconTextButtonContent(
                text = text,
                iconColor = stateColors.icon,
                textStyle = textStyle,
                textColor = stateColors.content,
                iconSize = decoration.iconSize,
                spacing = contentSpacing,
                maxLines = 1.coerceAtLeast(1),
            )
        }
    }
}
