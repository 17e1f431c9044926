/*
 * Dialog colors as eight plain Compose Color values plus nested action and icon-fallback groups;
 * copy() can replace one color and keep the rest.
 */
package ezpm.tokens

import androidx.compose.ui.graphics.Color

data class DialogColorTokens(
    val overlay: Color,
    val cardBackground: Color,
    val title: Color,
    val message: Color,
    val divider: Color,
    val closeButton: Color,
    val basicConfirmText: Color,
    val basicCancelText: Color,
    val confirmPrimary: DialogActionColorTokens,
    val confirmSecondary: DialogActionColorTokens,
    val cancel: DialogActionColorTokens,
    val iconFallback: DialogIconFallbackColors
)
