/*
 * Renders an animated pill-shaped toggle switch styled from design tokens. HzSwitch reads the
 * component tokens from composition locals, clamps the file-level track and thumb sizes, and
 * passes them to uniformThumbSwitch inside a Row whose minimum height comes from the tokens.
 * uniformThumbSwitch picks track, border and thumb colours from the enabled, checked and loading
 * flags, and animates the thumb between the two ends. While loading, the thumb is transparent, a
 * spinner is drawn inside it, and toggling is blocked.
 */
@file:JvmName("HzSwitchKt")

package app.tordenia

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.decoration.HzLoadingDecoration
import com.hikvision.commonwidget.compose.controls.loading.HzLoading
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens
import ezpm.tokens.SwitchColorTokens

/**
 * These are the default sizes for every HzSwitch. The clamps in HzSwitch leave these values
 * unchanged, so the result is a 52x32dp track with a 24dp thumb.
 */
val trackWidth = 52.dp
val trackHeight = 32.dp
val thumbSize = 24.dp
/**
 * This value becomes the track border width. The thumb's inset comes from the height difference
 * instead.
 */
val thumbPadding = 2.dp

@Composable
fun HzSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loading: Boolean = false,
    params: SwitchParams = SwitchParams(),
) {
    // Both lookups read composition locals, so this must be composed under a LocalComponentTokens
    // provider.
    val tokens = LocalComponentTokens.current.toggleSwitch
    val switchColors = LocalComponentTokens.current.colors.switch

    val normalizedWidth: Dp = trackWidth.coerceAtLeast(24.dp)
    val normalizedHeight: Dp = trackHeight.coerceAtLeast(16.dp)
    // The thumb stays between 8dp and the track height so it can't overflow vertically. The
    // default 24dp lies within 8..32 and is kept.
    val normalizedThumb: Dp = thumbSize.coerceIn(8.dp, normalizedHeight)
    val normalizedPadding: Dp = thumbPadding.coerceAtLeast(0.dp)

    Row(
        modifier = modifier.heightIn(min = tokens.metrics.minHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The caller's modifier goes on the Row, so uniformThumbSwitch keeps its own default
        // modifier.
        uniformThumbSwitch(
            checked = checked,
            onChange = onCheckedChange,
            enabled = enabled,
            loading = loading,
            colors = switchColors,
            trackWidth = normalizedWidth,
            trackHeight = normalizedHeight,
            thumbSize = normalizedThumb,
            thumbPadding = normalizedPadding
        )
    }
}

@Composable
fun uniformThumbSwitch(
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    enabled: Boolean,
    loading: Boolean,
    colors: SwitchColorTokens,
    trackWidth: Dp,
    trackHeight: Dp,
    thumbSize: Dp,
    thumbPadding: Dp,
    modifier: Modifier = Modifier
) {
    // It is remembered so the same source survives recomposition. It is given to toggleable with a
    // null indication, so no press effect is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    // Inset that keeps the thumb vertically centred inside the track.
    val thumbOffset = if (trackHeight > thumbSize) (trackHeight - thumbSize) / 2f else 0.dp
    // The vertical inset is reused horizontally, so at rest the thumb is as far from the left edge
    // as from the top: (32 - 24) / 2 = 4dp.
    val startOffset = thumbOffset
    // Example: (52 - 24) - 4 = 24dp, which leaves the checked thumb 4dp from the right edge.
    val endOffset = (trackWidth - thumbSize) - thumbOffset
    // The checked state targets the larger end, so a too-narrow track can't pull the thumb left of
    // its unchecked spot. With the defaults it animates from 4dp to 24dp.
    val offset by animateDpAsState(
        targetValue = if (checked) maxOf(startOffset, endOffset) else startOffset,
        label = "HzSwitchThumbOffset"
    )
    // A corner radius of half the height makes a pill shape: 16dp for a 32dp track.
    val shape = RoundedCornerShape(trackHeight / 2f)
    // Disabled colours are reached only after both enabled branches fail.
    val trackColor = when {
        enabled && checked -> colors.checkedTrack
        enabled -> colors.uncheckedTrack
        checked -> colors.disabledCheckedTrack
        else -> colors.disabledUncheckedTrack
    }
    val borderColor = when {
        enabled && checked -> colors.checkedBorder
        enabled -> colors.uncheckedBorder
        checked -> colors.disabledCheckedBorder
        else -> colors.disabledUncheckedBorder
    }
    // Loading is tested first, so the thumb disc is hidden whatever enabled and checked are.
    val thumbColor = when {
        loading -> Color.Transparent
        enabled && checked -> Color(colors.checkedThumb.toULong())
        enabled -> Color(colors.uncheckedThumb.toULong())
        checked -> Color(colors.disabledCheckedThumb.toULong())
        else -> Color(colors.disabledUncheckedThumb.toULong())
    }

    Box(
        modifier = modifier
            .size(trackWidth, trackHeight)
            .background(color = Color(trackColor.toULong()), shape = shape)
            .border(width = thumbPadding, color = Color(borderColor.toULong()), shape = shape)
            .toggleable(
                value = checked,
                onValueChange = onChange,
                enabled = enabled && !loading,
                role = Role.Switch,
                indication = null,
                interactionSource = interactionSource
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // align(CenterStart) centres the thumb vertically, leaving the animated x offset as its
        // only movement.
        Box(
            modifier = Modifier
                .offset(x = offset)
                .align(Alignment.CenterStart)
                .size(thumbSize)
                .background(color = thumbColor, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (loading) {
                // The spinner is 58% of the thumb but at least 8dp, for example 24 * 0.58 =
                // 13.92dp.
                HzLoading(
                    modifier = Modifier.size((thumbSize * 0.58f).coerceAtLeast(8.dp)),
                    // Was core.accent.main (an older schema's token): the brand colour here.
                    decoration = HzLoadingDecoration(
                        color = Color(LocalColors.current.core.brand.brand.toULong())
                    )
                )
            }
        }
    }
}
