/*
 * Renders the button-style title as a padded, clickable Box that centres titleContent. Colours,
 * text style, padding and height all arrive already resolved from the caller. Because the caller
 * supplies the interactionSource, presses emitted here are visible to whoever holds that source.
 * With indication set to null, clickable draws no press effect of its own.
 */
package ezpm.topnavigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.hikvision.commonwidget.compose.components.topnavigation.titleContent
import ezpm.tokens.ButtonStateColorTokens
import kotlin.ranges.coerceAtLeast

/**
 * Clickability follows config.enabled, while the enabled parameter is only forwarded to
 * titleContent.
 */
@Composable
private fun TitleButtonContent(
    config: HzTopNavigationTitleConfig,
    interactionSource: MutableInteractionSource,
    horizontalPadding: androidx.compose.ui.unit.Dp,
    verticalPadding: androidx.compose.ui.unit.Dp,
    decoration: HzTopNavigationTitleDecoration,
    colors: ButtonStateColorTokens,
    textStyle: androidx.compose.ui.text.TextStyle,
    titleHeight: androidx.compose.ui.unit.Dp,
    enabled: Boolean,
) {
    // remember(config) keeps the same click lambda while config stays equal, so clickable is not
    // handed a new lambda on each recomposition. Because padding comes after clickable, the padded
    // area is part of the touch target.
    Box(
        modifier =
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = config.enabled,
                    onClick = remember(config) { { config.onClick() } },
                ).padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The icon colour falls back to colors.icon when the decoration gives none. titleMaxLines
        // is raised to at least 1, so a value of 0 or -2 becomes 1.
        titleContent(
            text = config.text,
            leftIcon = config.leftIcon,
            iconColor = decoration.iconColor ?: colors.icon,
            textStyle = textStyle,
            contentColor = colors.content,
            iconSize = decoration.iconSize,
            titleHeight = titleHeight,
            titleMaxLines = decoration.titleMaxLines.coerceAtLeast(1),
            enabled = enabled,
        )
    }
}
