/*
 * Builds the body of a half sheet as a callable composable, with a top navigation bar first, then
 * caller-supplied header content, then an optional row of action buttons. All inputs are fixed
 * when the object is constructed. Each call to invoke() reads the theme tokens again and stacks
 * the three parts top to bottom in a full-width column painted with the sheet surface color. The
 * button row is emitted only when actionItems has entries, and those entries share the row width
 * equally.
 */
package app.compose.halfsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment
import com.hikvision.commonwidget.compose.components.topnavigation.hzTopNavigation
import ezpm.topnavigation.HzTopNavigationDecoration
import ezpm.topnavigation.HzTopNavigationTitleConfig
import ezpm.topnavigation.HzTopNavigationTitleDecoration
import app.theme.ThemeAccessor
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens

/**
 * 半屏内容（严格顺序）：导航 → 装配项 → 操作按钮（有按钮时）
 */
class HalfSheetContent3(
    val topPadding: Dp,
    val bottomPadding: Dp,
    val title: String,
    val closable: Boolean,
    val titleAlignment: HzTopNavigationSingleLineTitleAlignment,
    val navigationContent: @Composable () -> Unit,
    val headerContent: @Composable ColumnScope.() -> Unit,
    val actionItems: List<HalfSheetButtonItem>,
) {
    /**
     * Callers render the sheet with instance(), so this must run inside a composable context
     * because it reads composition locals.
     */
    @Composable
    operator fun invoke() {
        // Uses the half-sheet header title style when the token defines one, otherwise the general
        // title typography, and forces weight W600 either way.
        val titleStyle = (ThemeAccessor.tokens().halfSheet.header.title.text.style
            ?: ThemeAccessor.tokens().typography.title)
            .copy(fontWeight = FontWeight.W600).merge(null)
        // 标题行高与字号一致
        val titleTextStyle = titleStyle.copy(lineHeight = titleStyle.fontSize)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeAccessor.colors().core.surface.sheet),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 0) 导航栏
            val titleContentColor: Color? = ThemeAccessor.colors().core.text.primary
            // The normal, pressed and disabled color sets come from the top navigation component
            // tokens, and only their content color is replaced below.
            val titleColorTokens = LocalComponentTokens.current.topNavigation.title.colors
            // The LocalColors fallback applies only when the theme's primary text color is null.
            val resolvedTitleContentColor = titleContentColor ?: LocalColors.current.core.text.primary

            // The back icon appears only when closable is true, and navigationContent is drawn as
            // that icon. Window insets and the container's vertical padding are turned off, so
            // topPadding and bottomPadding alone set the vertical spacing. All three title states
            // get the same content color and a no-op click handler, so the title never changes
            // color when pressed.
            hzTopNavigation(
                modifier = Modifier.padding(top = topPadding, bottom = bottomPadding),
                showBackIcon = closable,
                backIcon = navigationContent,
                titleAlignment = titleAlignment,
                centerTitle = false,
                paddingDecoration = HzTopNavigationDecoration(
                    10.dp, 4.dp, 20.dp, 12.dp, 8.dp, true, null, null,
                ).copy(applyWindowInsets = false)
                    .copy(containerVerticalPadding = 0.dp),
                title = HzTopNavigationTitleConfig(
                    text = title,
                    onClick = {},
                    colors = ButtonSemanticColorTokens.of(
                        titleColorTokens.normal.copy(content = resolvedTitleContentColor),
                        titleColorTokens.pressed.copy(content = resolvedTitleContentColor),
                        titleColorTokens.disabled.copy(content = resolvedTitleContentColor),
                    ),
                    decoration = HzTopNavigationTitleDecoration()
                        .copy(textStyle = titleTextStyle)
                        .copy(verticalPadding = 0.dp),
                )
            )

            // 1) 装配项：放在标题之下
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header lambda runs in the inner ColumnScope, so its children stack downward
                // from the start edge directly under the navigation bar.
                headerContent()
            }

            // 2) 操作按钮：放在装配项之下（列表非空时）
            if (actionItems.isNotEmpty()) {
                // Width per button is (row width − 32dp inset − 12dp × (n−1)) / n. For example, 3
                // items on a 360dp row each get (360 − 32 − 24) / 3 ≈ 101.3dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Buttons appear in list order, and each one sits in an equal-weight box
                    // aligned top-start.
                    actionItems.forEach { item ->
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                            // Each item receives the enclosing Row's scope instead of the Box's
                            // scope, so its content can use RowScope modifiers.
                            item.content(this@Row)
                        }
                    }
                }
            }
        }
    }
}
