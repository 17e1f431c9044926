package ezpm.tokens

import androidx.compose.ui.unit.Dp

/**
 * The half sheet's top corner radius; null means the theme gives none (the reader falls back).
 */
data class HalfSheetRadiusTokens(
    val corner: Dp?
)
