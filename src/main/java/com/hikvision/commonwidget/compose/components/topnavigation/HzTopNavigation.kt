/*
 * Renders a single-line top navigation bar with a back icon, an optional title button, an optional
 * subtitle line and an optional trailing actions row, all over a themed background.
 * HzTopNavigation is the entry point: with no title config it uses TopActionBar; with one it uses
 * TopActionBarWithTitle, which lays the title out at the start edge in a Row or hands centered
 * titles to CenteredTopActionBarWithTitle. The `title` parameter becomes the smaller subtitle
 * under the button, while the button's own label comes from the config's text. TitleButton
 * resolves colors, text style, padding and corner radius from theme tokens, falling back to fixed
 * dp values, and TitleContent draws its icon and text. ClickableIcon and RightActionSlot are
 * shared by all three bar layouts.
 */
package com.hikvision.commonwidget.compose.components.topnavigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.topnavigation.HzTopNavigationDecoration
import ezpm.topnavigation.HzTopNavigationTitleConfig
import ezpm.tokens.LocalProductLine
import ezpm.tokens.fontToken

/**
 * Returns a copy that differs only in the background override. Passing null clears the override,
 * so HzTopNavigation falls back to the theme background.
 */
fun HzTopNavigationDecoration.backgroundColor(color: Color?): HzTopNavigationDecoration =
    copy(backgroundColorOverride = color)

/**
 * Chevron drawn as a stroked, open path in a 24x24 viewport. autoMirror flips it horizontally in
 * right-to-left layouts, so it always points toward the start edge.
 */
val BackIcon: ImageVector = ImageVector.Builder(
    name = "HzTopNavigationBack",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    // With fill = null only the stroke is drawn. The black stroke color is replaced by whatever
    // tint the Icon that shows this vector applies.
    path(
        fill = null,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.2f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    ) {
        // The path runs (15,5) -> (8,12) -> (15,19): two diagonal segments, each 7 units across,
        // meeting at x=8 halfway down. This forms a "<" centred vertically in the viewport.
        moveTo(15f, 5f)
        lineTo(8f, 12f)
        lineTo(15f, 19f)
    }
}.build()

/**
 * Single-line top navigation bar.
 *
 * A [HzTopNavigationTitleConfig] adds a title button next to the back icon; without it only the back icon and the
 * actions are shown.
 */
@Composable
fun HzTopNavigation(
    modifier: Modifier = Modifier,
    visible: Boolean,
    title: String?,
    alignment: HzTopNavigationSingleLineTitleAlignment,
    enabled: Boolean,
    onBack: (() -> Unit)? = null,
    icon: ImageVector = BackIcon,
    config: HzTopNavigationTitleConfig?,
    actions: (@Composable () -> Unit)?,
    decoration: HzTopNavigationDecoration,
    centered: Boolean = true
) {
    // Returning early emits nothing, so the bar takes no space at all rather than leaving an empty
    // colored strip.
    if (!visible) return

    val hzColors = AppTheme.colors
    // An override, including one set through backgroundColor(), wins over the theme's secondary
    // background.
    // The theme's secondary background (old token: core.background.secondary) is the control
    // layer's second background of the current schema.
    val backgroundColor = decoration.backgroundColorOverride ?: Color(hzColors.core.ctrl.bg2th.toULong())

    // Modifier order matters here. statusBarsPadding comes before background, so the status-bar
    // inset stays outside the colored area. The padding added after background lies inside it:
    // 16dp on each side and, unless overridden, 12dp above and below the row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (decoration.avoidStatusBar) {
                    Modifier.statusBarsPadding()
                } else {
                    Modifier
                }
            )
            .background(backgroundColor)
            .padding(
                horizontal = 16.dp,
                vertical = decoration.containerVerticalPaddingOverride ?: 12.dp
            )
    ) {
        // The presence of config alone picks the layout. A title passed without a config is never
        // shown, because TopActionBar has no text slot.
        if (config != null) {
            TopActionBarWithTitle(
                enabled = enabled,
                icon = icon,
                onBack = onBack,
                alignment = alignment,
                decoration = decoration,
                config = config,
                title = title,
                actions = actions
            )
        } else {
            TopActionBar(
                enabled = enabled,
                icon = icon,
                onBack = onBack,
                decoration = decoration,
                actions = actions
            )
        }
    }
}

@Composable
fun TopActionBar(
    enabled: Boolean,
    icon: ImageVector,
    onBack: (() -> Unit)?,
    decoration: HzTopNavigationDecoration,
    actions: (@Composable () -> Unit)?
) {
    // SpaceBetween pushes the back icon to the start edge and the actions slot to the end edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When disabled, a weighted spacer takes all the free width in place of the icon, so the
        // actions still end up at the end edge.
        if (enabled) {
            // The icon is sized by decoration.iconSize and tinted with the theme's secondary icon
            // color. A null onBack leaves it non-clickable.
            ClickableIcon(
                icon = icon,
                modifier = Modifier.size(decoration.iconSize),
                tint = Color(AppTheme.colors.core.icon.cIc2th.toULong()), // old token: core.icon.secondary
                onClick = onBack
            )
        } else Spacer(Modifier.weight(1f))
        RightActionSlot(actions, decoration)
    }
}

@Composable
fun TopActionBarWithTitle(
    enabled: Boolean,
    icon: ImageVector,
    onBack: (() -> Unit)?,
    alignment: HzTopNavigationSingleLineTitleAlignment,
    decoration: HzTopNavigationDecoration,
    config: HzTopNavigationTitleConfig,
    title: String?,
    actions: (@Composable () -> Unit)?
) {
    // leftIcon is read up front but is only used in the start-aligned path, to decide whether the
    // icon sits beside both the title and the subtitle.
    val leftIcon = config.leftIcon
    // Center alignment goes to the SubcomposeLayout variant. A weighted Row would only center the
    // title in the space left between two sides of unequal width.
    if (alignment == HzTopNavigationSingleLineTitleAlignment.Center) {
        CenteredTopActionBarWithTitle(enabled, icon, onBack, decoration, config, title, actions)
        return
    }

    // spacedBy puts actionSectionSpacing between the children that are actually present: the back
    // icon, the title box and the actions slot.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(decoration.actionSectionSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (enabled) {
            ClickableIcon(
                icon = icon,
                modifier = Modifier.size(decoration.iconSize),
                tint = Color(AppTheme.colors.core.icon.cIc2th.toULong()), // old token: core.icon.secondary
                onClick = onBack
            )
        }

        // weight(1f) gives the title box all the width left after the icon and the actions.
        // FollowThemeDirection maps to CenterStart, which follows the layout direction.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = when (alignment) {
                HzTopNavigationSingleLineTitleAlignment.Center -> Alignment.Center
                HzTopNavigationSingleLineTitleAlignment.FollowThemeDirection -> Alignment.CenterStart
            }
        ) {
            // A null, empty or whitespace-only title counts as no subtitle.
            val hasSubtitle = !title.isNullOrBlank()
            val titleDecoration = config.decoration
            // With both a subtitle and a left icon, the icon is lifted out of the button into its
            // own column that spans both text lines. Otherwise the button draws the icon itself,
            // beside the title text.
            if (hasSubtitle && leftIcon != null) {
                // height(IntrinsicSize.Min) gives the Row a definite height, that of its tallest
                // child. TitleIconColumn's fillMaxHeight can then span title plus subtitle, and
                // its top, center or bottom modes take effect.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Top
                ) {
                    if (leftIcon != null) {
                        // Color.Unspecified leaves the painter's own colors untinted. Spacing
                        // comes from the middle text-button contentSpacing token, or 8dp when that
                        // token is absent.
                        TitleIconColumn(
                            painter = leftIcon,
                            iconColor = Color.Unspecified,
                            iconSize = titleDecoration.iconSize,
                            iconHeightMode = titleDecoration.leftIconHeightMode,
                            spacing = AppTheme.components.sizes.button.text.middle.contentSpacing ?: 8.dp,
                            side = TitleIconSide.Left
                        )
                    }
                    Column {
                        // showIcon = false keeps the left icon from being drawn a second time,
                        // since TitleIconColumn already shows it.
                        TitleButton(
                            config = config,
                            horizontalPadding = 0.dp,
                            showIcon = false,
                            centered = false,
                            verticalPadding = 0.dp
                        )
                        Spacer(Modifier.height(decoration.titleSubTextSpacing))
                        val subtitleColor = Color(AppTheme.colors.core.text.txt3th.toULong()) // old token: core.text.tertiary
                        // The helper text style (old tokens: typography.caption, subtitleFontSize()).
                        val captionStyle = fontToken(LocalProductLine.current, "helper")
                        // The helper token's font size is kept and the weight is forced to 400, so
                        // the subtitle reads lighter than the semibold title.
                        val subtitleStyle = captionStyle.copy(
                            fontSize = captionStyle.fontSize,
                            fontWeight = FontWeight(400)
                        )
                        // A single line with an ellipsis keeps a long subtitle from growing the
                        // bar's height.
                        Text(
                            text = title.orEmpty(),
                            color = subtitleColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = subtitleStyle
                        )
                    }
                }
            } else {
                Column {
                    // showIcon keeps its default of true here, so a config left icon, if any, is
                    // drawn inside the button next to the text.
                    TitleButton(
                        config = config,
                        horizontalPadding = 0.dp,
                        centered = false,
                        verticalPadding = 0.dp
                    )
                    if (hasSubtitle) {
                        Spacer(Modifier.height(decoration.titleSubTextSpacing))
                        val subtitleColor = Color(AppTheme.colors.core.text.txt3th.toULong()) // old token: core.text.tertiary
                        // The helper text style (old tokens: typography.caption, subtitleFontSize()).
                        val captionStyle = fontToken(LocalProductLine.current, "helper")
                        val subtitleStyle = captionStyle.copy(
                            fontSize = captionStyle.fontSize,
                            fontWeight = FontWeight(400)
                        )
                        Text(
                            text = title.orEmpty(),
                            color = subtitleColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = subtitleStyle
                        )
                    }
                }
            }
        }
        // RightActionSlot emits nothing when actions is null, so spacedBy adds no trailing gap.
        RightActionSlot(actions, decoration)
    }
}

@Composable
fun CenteredTopActionBarWithTitle(
    enabled: Boolean,
    icon: ImageVector,
    onBack: (() -> Unit)?,
    decoration: HzTopNavigationDecoration,
    config: HzTopNavigationTitleConfig,
    title: String?,
    actions: (@Composable () -> Unit)?
) {
    // Both sides are measured first so the title can stay centered on the full bar width.
    SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Measured with loose constraints (minimum 0) so the icon keeps its natural size. When
        // disabled, this slot composes nothing, which gives an empty list and a width of 0 below.
        val backPlaceables = subcompose("back") {
            if (enabled) {
                ClickableIcon(
                    icon = icon,
                    modifier = Modifier.size(decoration.iconSize),
                    tint = Color(AppTheme.colors.core.icon.cIc2th.toULong()), // old token: core.icon.secondary
                    onClick = onBack
                )
            }
        }.map { it.measure(looseConstraints) }
        // Measured the same way; the measured width includes RightActionSlot's 4dp start padding.
        val actionPlaceables = subcompose("actions") {
            RightActionSlot(actions, decoration)
        }.map { it.measure(looseConstraints) }
        // The wider side is reserved on both sides. Example: back 24px and actions 96px give
        // sideWidth 96; on a 360px bar the title then gets 360 - 192 = 168px.
        val sideWidth = maxOf(
            backPlaceables.maxOfOrNull { it.width } ?: 0,
            actionPlaceables.maxOfOrNull { it.width } ?: 0
        )
        // coerceAtLeast keeps the width from going negative when the two reserved sides together
        // exceed the bar.
        val titleWidth = (constraints.maxWidth - 2 * sideWidth).coerceAtLeast(0)
        // The title is composed only after the sides are measured, because its maximum width
        // depends on them. SubcomposeLayout is what allows this ordering.
        val titlePlaceables = subcompose("title") {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TitleButton(
                    config = config,
                    horizontalPadding = 0.dp,
                    centered = false,
                    verticalPadding = 0.dp
                )
                if (!title.isNullOrBlank()) {
                    Spacer(Modifier.height(decoration.titleSubTextSpacing))
                    // The helper text style (old tokens: typography.caption, subtitleFontSize()).
                    val captionStyle = fontToken(LocalProductLine.current, "helper")
                    Text(
                        text = title,
                        color = Color(AppTheme.colors.core.text.txt3th.toULong()), // old token: core.text.tertiary
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = captionStyle.copy(
                            fontSize = captionStyle.fontSize,
                            fontWeight = FontWeight(400)
                        )
                    )
                }
            }
        }.map { it.measure(looseConstraints.copy(maxWidth = titleWidth)) }
        // The bar is as tall as its tallest child, across all three slots, or 0 when nothing was
        // composed.
        val barHeight = (backPlaceables + actionPlaceables + titlePlaceables).maxOfOrNull { it.height } ?: 0
        layout(constraints.maxWidth, barHeight) {
            // Every child is centred vertically at (barHeight - height) / 2. Example: a 48px bar
            // and a 24px icon give y = 12.
            backPlaceables.forEach { it.placeRelative(0, (barHeight - it.height) / 2) }
            actionPlaceables.forEach {
                // The actions sit flush with the end edge. placeRelative mirrors x in
                // right-to-left layouts, which swaps the back icon and the actions.
                it.placeRelative(constraints.maxWidth - it.width, (barHeight - it.height) / 2)
            }
            titlePlaceables.forEach {
                // The title is centred on the full bar width, not on the gap between the sides.
                // Its width is capped at maxWidth - 2 * sideWidth, so it cannot overlap either
                // side. Example: a 100px title on a 360px bar is placed at x = 130.
                it.placeRelative((constraints.maxWidth - it.width) / 2, (barHeight - it.height) / 2)
            }
        }
    }
}

@Composable
fun RightActionSlot(actions: (@Composable () -> Unit)?, decoration: HzTopNavigationDecoration) {
    // When actions is null, no Row is emitted, so neither its padding nor its spacing takes any
    // room.
    if (actions == null) return
    // A 4dp gap separates this slot from the content before it, and barItemSpacing separates each
    // item emitted by the actions lambda.
    Row(
        modifier = Modifier.padding(start = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(decoration.barItemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        actions()
    }
}

/**
 * Default clickable icon used in standard top bars.
 */
@Composable
fun ClickableIcon(
    icon: ImageVector,
    modifier: Modifier,
    tint: Color,
    onClick: (() -> Unit)?
) {
    // remember keeps the same interaction source across recompositions.
    val source = remember {
        MutableInteractionSource()
    }

    // Without onClick the icon gets no clickable modifier at all. With one, indication = null
    // means a press shows no visual feedback.
    val clickableModifier = if (onClick != null) {
        modifier.clickable(
            interactionSource = source,
            indication = null,
            onClick = { onClick() }
        )
    } else {
        modifier
    }
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = clickableModifier,
        tint = tint
    )
}

@Composable
internal fun TitleIconColumn(
    painter: Painter,
    iconColor: Color,
    iconSize: Dp,
    iconHeightMode: HzTopNavigationIconHeightMode,
    spacing: Dp,
    side: TitleIconSide
) {
    // The icon is drawn as a square of iconSize, tinted with iconColor.
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconColor
        )
    }
    // TitleAndSubtitle centres the icon across both text lines, Title pins it to the top (the
    // title line), and Subtitle pins it to the bottom (the subtitle line).
    val alignment = when (iconHeightMode) {
        HzTopNavigationIconHeightMode.TitleAndSubtitle -> Alignment.Center
        HzTopNavigationIconHeightMode.Title -> Alignment.TopCenter
        HzTopNavigationIconHeightMode.Subtitle -> Alignment.BottomCenter
    }

    // fillMaxHeight only stretches when the parent's height is bounded, as with the
    // IntrinsicSize.Min row in TopActionBarWithTitle.
    Row(
        modifier = Modifier.fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer always goes on the side that faces the text: before the icon for Right, after
        // it for Left.
        if (side == TitleIconSide.Right) Spacer(Modifier.width(spacing))
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = alignment) {
            iconContent()
        }
        if (side == TitleIconSide.Left) Spacer(Modifier.width(spacing))
    }
}

@Composable
fun TitleButton(
    config: HzTopNavigationTitleConfig,
    horizontalPadding: Dp?,
    showIcon: Boolean = true,
    centered: Boolean,
    verticalPadding: Dp? = null
) {
    // Default colors use the text-button tokens but force the content color to primary text in all
    // three states (old token: core.text.primary).
    val primaryText = Color(AppTheme.colors.core.text.txt.toULong())
    // A config.colors value replaces all three states at once. The default takes the text-button
    // normal, pressed and disabled tokens but sets each one's content to primary text, so only
    // container and border change with state.
    val colors = config.colors ?: ButtonSemanticColorTokens(
        AppTheme.components.colors.button.text.normal.copy(content = primaryText),
        AppTheme.components.colors.button.text.pressed.copy(content = primaryText),
        AppTheme.components.colors.button.text.disabled.copy(content = primaryText)
    )
    // The decoration is rebuilt locally; config itself is left unchanged.
    var titleDecoration = config.decoration
    // A missing text style falls back to the medium text-button style, or to the label style (old
    // token: typography.label), in semibold.
    if (titleDecoration.textStyleOverride == null) {
        // This always uses the middle text-button font, even when the size style selects small
        // tokens, and falls back to the label token when that font is absent.
        val baseStyle = AppTheme.components.sizes.button.text.middle.font
            ?: fontToken(LocalProductLine.current, "label")
        titleDecoration = titleDecoration.copy(textStyleOverride = baseStyle.copy(fontWeight = FontWeight.W600))
    }
    // Caller paddings only fill overrides the config leaves unset; the config's own overrides win.
    // && binds tighter than ||, so each pair is checked on its own. Example: horizontalPadding 0dp
    // with no override gives a horizontal override of 0dp.
    if (horizontalPadding != null && titleDecoration.horizontalPaddingOverride == null ||
        verticalPadding != null && titleDecoration.verticalPaddingOverride == null
    ) {
        titleDecoration = titleDecoration.copy(
            horizontalPaddingOverride = titleDecoration.horizontalPaddingOverride ?: horizontalPadding,
            verticalPaddingOverride = titleDecoration.verticalPaddingOverride ?: verticalPadding
        )
    }
    // Size style M uses the middle tokens; any other style uses the small tokens.
    val isMedium = titleDecoration.sizeTokenStyle == SizeTokenStyle.M
    val sizeTokens = if (isMedium) {
        AppTheme.components.sizes.button.text.middle
    } else {
        AppTheme.components.sizes.button.text.small
    }
    val radiusTokens = if (isMedium) {
        AppTheme.components.radius.button.text.middle
    } else {
        AppTheme.components.radius.button.text.small
    }
    val radiusStyle = RadiusTokenStyle.Default
    // Because radiusStyle is fixed to Default, the default radius token is used. When no radius
    // resolves, 999dp yields a fully rounded pill shape.
    val cornerRadius = radiusTokens?.let { tokens ->
        when (radiusStyle) {
            RadiusTokenStyle.Default -> tokens.default
            RadiusTokenStyle.Large -> tokens.large
            RadiusTokenStyle.Round -> tokens.round
            RadiusTokenStyle.Square -> tokens.square
        }
    } ?: 999.dp
    // When the size tokens give no height, the fallback is 44dp for medium and 36dp otherwise.
    val minHeight = sizeTokens.height ?: if (isMedium) 44.dp else 36.dp
    // The size tokens' content padding (old token: padding) is their left padding.
    val tokenPadding = sizeTokens.leftPadding
    // Horizontal padding resolves in order: decoration override, then the token left padding, then
    // a fixed value. Example: small style with neither override nor token gives 14dp.
    val contentHorizontalPadding = titleDecoration.horizontalPaddingOverride ?: tokenPadding ?: if (isMedium) 16.dp else 14.dp
    // Vertical padding also falls back to the token left padding before the fixed 0dp (medium) or
    // 4dp (small). Every caller in this file passes 0dp, which fills the override when the config
    // sets none.
    val contentVerticalPadding = titleDecoration.verticalPaddingOverride ?: tokenPadding ?: if (isMedium) 0.dp else 4.dp
    val iconSpacing = sizeTokens.contentSpacing ?: 8.dp
    val textStyle = titleDecoration.textStyleOverride
        ?: fontToken(LocalProductLine.current, "label").merge(sizeTokens.font)

    // This interaction source is shared with the clickable below, so pressing the row drives the
    // color state.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Disabled takes priority over pressed, so a disabled title never shows pressed colors.
    val colorTokens = when {
        !config.enabled -> colors.disabled
        pressed -> colors.pressed
        else -> colors.normal
    }
    val titleModifier = config.modifier.then(
        if (centered) {
            Modifier.heightIn(min = minHeight)
        } else {
            Modifier
        }
    )

    // A border is drawn only when the border color has a non-zero alpha; fully transparent border
    // tokens produce no stroke.
    Surface(
        modifier = titleModifier,
        shape = RoundedCornerShape(cornerRadius),
        color = colorTokens.container,
        contentColor = colorTokens.content,
        border = if (colorTokens.border.alpha > 0f) {
            BorderStroke(1.dp, colorTokens.border)
        } else {
            null
        }
    ) {
        // clickable sits inside the Surface but before the padding, so the padded area responds to
        // taps too. With no indication, a press shows only through the color change.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = config.enabled,
                    onClick = config.onClick
                )
                .padding(horizontal = contentHorizontalPadding, vertical = contentVerticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleContent(
                text = config.text,
                painter = config.leftIcon,
                iconColor = colorTokens.content,
                textStyle = textStyle,
                textColor = colorTokens.content,
                iconSize = titleDecoration.iconSize,
                iconSpacing = iconSpacing,
                maxLines = 1,
                showIcon = showIcon
            )
        }
    }
}

@Composable
fun TitleContent(
    text: String,
    painter: Painter?,
    iconColor: Color,
    textStyle: TextStyle,
    textColor: Color,
    iconSize: Dp,
    iconSpacing: Dp,
    maxLines: Int,
    showIcon: Boolean
) {
    // Center arrangement only matters when the Row is given more width than its content needs.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon appears only when showIcon is true and a painter exists. The spacer goes with
        // it, so a text-only title has no leading gap.
        if (showIcon && painter != null) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.width(iconSize).height(iconSize),
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(iconSpacing))
        }
        // The text is limited to maxLines (1 at the only call here) and ends in an ellipsis when
        // cut off.
        Text(
            text = text,
            color = textColor,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            style = textStyle
        )
    }
}
