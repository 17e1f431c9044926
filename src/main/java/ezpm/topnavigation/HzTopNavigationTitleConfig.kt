package ezpm.topnavigation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ezpm.tokens.ButtonSemanticColorTokens

/**
 * TopNavigation 标题区域的行为配置。
 *
 * 该配置用于表达“按钮式标题”的交互与展示。
 */
data class HzTopNavigationTitleConfig(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier = Modifier,
    val enabled: Boolean = true,
    val leftIcon: Painter? = null,
    val rightIcon: Painter? = null,
    val colors: ButtonSemanticColorTokens? = null,
    val decoration: HzTopNavigationTitleDecoration,
)
