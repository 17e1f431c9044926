/*
 * Lays out a top navigation bar as a subcompose measure policy. The left navigation icon slot and
 * the right actions slot are composed and measured first. The title slot is then measured inside
 * the width left after reserving the wider side's width on both edges, so it can sit at the exact
 * horizontal centre. The bar's height is the tallest child clamped to the incoming constraints,
 * and every child is vertically centred within it. The title slot shows the navItem title with the
 * title string as a smaller secondary line, plus an optional leading icon.
 */
package com.hikvision.commonwidget.compose.components.topnavigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import ezpm.text.currentTextSizeOverride
import ezpm.theme.ThemeAccessor
import ezpm.topnavigation.HzTopNavigationDecoration
import ezpm.topnavigation.HzTopNavigationTitleConfig

/**
 * Implementing the (SubcomposeMeasureScope, Constraints) -> MeasureResult function type lets an
 * instance be passed directly wherever a SubcomposeLayout measure lambda is expected.
 */
class TopNavigationSubcomposeLayout(
    val centered: Boolean,
    val dimens: HzTopNavigationDecoration,
    val icon: ImageVector?,
    val onNavigationClick: () -> Unit,
    val actions: @Composable () -> Unit,
    val title: String?,
    val navItem: HzTopNavigationTitleConfig
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // Only the minimums are zeroed, so each side slot may be narrower or shorter than the bar
        // instead of being stretched to the bar's minimum size.
        val slotConstraints = constraints.copy(
            maxWidth = constraints.maxWidth,
            minWidth = 0,
            minHeight = 0
        )

        // 收集所有槽位的测量结果
        val leftMeasurables = scope.subcompose(TopNavigationSlot.Left) {
            NavigationIconSlot(centered, dimens, icon, onNavigationClick)
        }
        val leftPlaceables = leftMeasurables.map { measurable ->
            measurable.measure(slotConstraints)
        }

        val rightMeasurables = scope.subcompose(TopNavigationSlot.Right) {
            ActionsSlot(actions, dimens)
        }
        val rightPlaceables = rightMeasurables.map { measurable ->
            measurable.measure(slotConstraints)
        }

        // An empty slot gives a width of 0, so it reserves no space for the title.
        val leftWidth = leftPlaceables.maxOfOrNull { it.width } ?: 0
        val rightWidth = rightPlaceables.maxOfOrNull { it.width } ?: 0
        // Example: left 48, right 120 and maxWidth 360 give 120, so the title gets at most 360 -
        // 2*120 = 120. Reserving the wider side on both edges keeps a centred title clear of both
        // slots.
        val maxSideWidth = maxOf(leftWidth, rightWidth)

        // 计算标题区域的最大宽度（左右槽位已知尺寸后的剩余空间）
        val titleConstraints =
            constraints.copy(
                maxWidth = (constraints.maxWidth - maxSideWidth * 2).coerceAtLeast(0), // 留出左右槽位空间
                minWidth = 0,
                minHeight = 0
            )

        // 标题槽位测量
        val titleMeasurables = scope.subcompose(TopNavigationSlot.Title) {
            titleSlot()
        }
        val titlePlaceables = titleMeasurables.map { measurable ->
            measurable.measure(titleConstraints)
        }

        // 计算最大高度
        val maxHeight = (leftPlaceables + rightPlaceables + titlePlaceables)
            .maxOfOrNull { it.height }
            ?: constraints.minHeight

        // With no children, the height falls back to minHeight. Otherwise the tallest child is
        // clamped, so a 56-tall child in a bar with a maximum of 48 gets a y offset of (48 - 56) /
        // 2 = -4 and overflows evenly.
        val constrainedHeight = maxHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        // 布局放置
        return scope.layout(
            width = constraints.maxWidth,
            height = constrainedHeight,
            alignmentLines = emptyMap()
        ) {
            leftPlaceables.forEach {
                // placeRelative mirrors the x position in right-to-left layouts, so this slot
                // moves to the opposite edge there.
                it.placeRelative(0, (constrainedHeight - it.height) / 2)
            }
            rightPlaceables.forEach {
                // Right-aligned against the full maxWidth, which is also the width reported to
                // layout.
                it.placeRelative(constraints.maxWidth - it.width, (constrainedHeight - it.height) / 2)
            }
            titlePlaceables.forEach {
                // Example: maxWidth 360 and title width 100 give x = 130, centred on the whole bar
                // rather than on the gap between the slots.
                it.placeRelative((constraints.maxWidth - it.width) / 2, (constrainedHeight - it.height) / 2)
            }
        }
    }

    // 标题槽位：有标题图标且副标题非空时横向排列图标与文字，否则只纵向排列标题与副标题
    @Composable
    private fun titleSlot() {
        // Locals are read once per composition. The local title shadows the property, which lets
        // the null check smart-cast it for Text.
        val titleIcon = navItem.titleIcon
        val subtitleSpacing = dimens.subtitleSpacing
        val title = title
        val iconConfig = navItem.iconConfig
        // The icon layout is used only when the secondary text is non-blank and an icon is
        // configured. Otherwise the column branch runs.
        if (!title.isNullOrBlank() && titleIcon != null) {
            // Minimum intrinsic height bounds the row by its children's intrinsic height rather
            // than the bar's maximum height.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                if (titleIcon != null) {
                    TitleIcon(
                        titleIcon,
                        Color.Unspecified,
                        iconConfig.iconSize,
                        iconConfig.heightMode,
                        AppTheme.components.navigation.topBar.title.icon.spacing ?: 8.dp,
                        TitleIconSide.Left
                    )
                }
                Column {
                    // The navItem supplies the primary title, and the title string is shown
                    // beneath it as secondary text.
                    TopNavigationTitle(navItem, 0.dp, false, false, 0.dp)
                    Spacer(Modifier.height(subtitleSpacing))
                    val color = ThemeAccessor.colors().palette.text.secondary
                    val baseStyle = ThemeAccessor.typography().body.small
                    // An active text size override wins over the theme's small body size. The
                    // weight is fixed at 400 in both branches.
                    val fontSize = currentTextSizeOverride() ?: ThemeAccessor.typography().body.small.fontSize
                    Text(
                        text = title,
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = baseStyle.copy(fontSize = fontSize, fontWeight = FontWeight(400))
                    )
                }
            }
        } else {
            Column {
                TopNavigationTitle(navItem, 0.dp, singleLine = false, bottomPadding = 0.dp)
                // A null or blank title drops both the spacer and the secondary line, leaving only
                // the navItem title.
                if (!title.isNullOrBlank()) {
                    Spacer(Modifier.height(subtitleSpacing))
                    val color = ThemeAccessor.colors().palette.text.secondary
                    val baseStyle = ThemeAccessor.typography().body.small
                    val fontSize = currentTextSizeOverride() ?: ThemeAccessor.typography().body.small.fontSize
                    Text(
                        text = title,
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = baseStyle.copy(fontSize = fontSize, fontWeight = FontWeight(400))
                    )
                }
            }
        }
    }
}
