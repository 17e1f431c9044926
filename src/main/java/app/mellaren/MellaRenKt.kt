/*
 * Renders a full-width status banner: a status icon, a text block, an optional text action and an
 * optional close button, all on a rounded background. HzMellaRen reads sizes from
 * LocalComponentTokens and takes colours and icon from the decoration, or from per-status defaults
 * when the decoration leaves them null. It then hands the action and its resolved colour to
 * MellaRenActions. MellaRenActions draws that action as a borderless text button whose pressed and
 * disabled states are alpha-faded copies of the colour it receives.
 */
@file:JvmName("MellaRenKt")

package app.mellaren

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.components.mellaren.HzMellaRenStatus
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle

import ezpm.button.HzTextButton as TextButton
import androidx.compose.material.icons.Icons.Filled
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.ButtonStateColorTokens
import ezpm.tokens.LocalComponentTokens
import ezpm.button.TextButtonDecoration

/**
 * Draws at most one action button; the spacing argument only separates children inside this inner
 * Row.
 */
@Composable
fun MellaRenActions(
    actions: HzMellaRenAction?,
    color: Color,
    spacing: Dp
) {
    // Returning before the Row means a missing action emits no child at all, so the caller's
    // spacedBy Row adds no extra gap for it.
    if (actions == null) return
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // listOfNotNull drops the literal null, so this loop runs exactly once, for the non-null
        // action.
        for (action in listOfNotNull(actions, null)) {
            // Transparent container; pressed and disabled states fade the action colour.
            val normal = ButtonStateColorTokens(
                Color.Transparent, color, Color.Transparent, color
            )
            // The decoration starts at size M with 20.dp, then is copied to size S with zero
            // horizontal and vertical padding so the label sits flush against its neighbours;
            // pressed content is 78% opaque and disabled content 40%, and the disabled icon copies
            // that faded content colour.
            TextButton(
                text = action.text,
                onClick = action.onClick,
                colors = ButtonSemanticColorTokens(
                    normal = normal,
                    pressed = normal.copy(
                        content = color.copy(alpha = 0.78f),
                        icon = color.copy(alpha = 0.78f)
                    ),
                    disabled = normal.copy(
                        content = color.copy(alpha = 0.4f)
                    ).let { it.copy(icon = it.content) }
                ),
                decoration = TextButtonDecoration(20.dp, null, null, SizeTokenStyle.M)
                    .copy(sizeTokenStyle = SizeTokenStyle.S)
                    .copy(horizontalPaddingOverride = 0.dp)
                    .copy(verticalPaddingOverride = 0.dp)
            )
        }
    }
}

/**
 * Callers must pass modifier and decoration explicitly; action and onClose default to null, which
 * hides the action and the close button.
 */
@Composable
fun HzMellaRen(
    text: String,
    status: HzMellaRenStatus,
    modifier: Modifier,
    action: HzMellaRenAction? = (null as HzMellaRenAction? ?: null),
    onClose: (() -> Unit)? = (null as (() -> Unit)? ?: null),
    decoration: HzMellaRenDecoration
) {
    // Minimum height, corner radius, paddings, spacings, icon sizes and text style all come from
    // the current component tokens.
    var metrics = LocalComponentTokens.current.mellaRen
    // The .let binds to the when, not to the elvis: colours from decoration.colors are used as
    // given, while only the status defaults are remapped so that actionText reuses the status icon
    // colour.
    var colors = decoration.colors ?: when (status) {
HzMellaRenStatus.Success -> LocalComponentTokens.current.colors.mellaRen.success
HzMellaRenStatus.Info -> LocalComponentTokens.current.colors.mellaRen.info
HzMellaRenStatus.Warning -> LocalComponentTokens.current.colors.mellaRen.warning
HzMellaRenStatus.Error -> LocalComponentTokens.current.colors.mellaRen.error
}.let {
        // The action button takes the status icon colour (actionText), while the close icon
        // takes the closeIcon colour.
        MellaRenColors(
            it.background,
            it.icon,
            it.text,
            it.closeIcon,
            it.icon
        )
    }
    // A decoration icon overrides the status icon; for example, Warning with no decoration icon
    // shows Filled.Warning.
    var icon = decoration.icon ?: when (status) {
HzMellaRenStatus.Success -> Filled.CheckCircle
HzMellaRenStatus.Info -> Filled.Info
HzMellaRenStatus.Warning -> Filled.Warning
HzMellaRenStatus.Error -> Filled.Error
}
    // Background is applied before padding, so the coloured rounded area covers the full size and
    // the padding only insets the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = metrics.minHeight)
            .background(Color(colors.background.toULong()), RoundedCornerShape(metrics.cornerRadius))
            .padding(
                horizontal = metrics.horizontalPadding,
                vertical = metrics.verticalPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(metrics.contentSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so the icon adds no spoken label of its own.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(metrics.iconSize),
            tint = Color(colors.icon.toULong())
        )
        // weight(1f) gives the text all width left after the icon, actions and close button; a
        // maxLines below 1 is raised to 1, so a value of 0 still shows one ellipsized line.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = Color(colors.text.toULong()),
            style = metrics.textStyle,
            maxLines = decoration.maxLines.coerceAtLeast(1),
            overflow = TextOverflow.Ellipsis
        )
        MellaRenActions(action, Color(colors.actionText.toULong()), metrics.actionSpacing)
        // When onClose is given, the clickable Box of closeButtonSize is the hit area, and the
        // close icon of closeIconSize is centred inside it.
        if (onClose != null) {
            Box(
                modifier = Modifier
                    .size(metrics.closeButtonSize)
                    .clickable(onClick = onClose),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.size(metrics.closeIconSize),
                    tint = Color(colors.closeIcon.toULong())
                )
            }
        }
    }
}
