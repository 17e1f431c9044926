/*
 * Holds track and label colors with nested per-state gradient lists.
 */
package ezpm.tokens

import androidx.compose.ui.graphics.Color

data class ProgressColorTokens(
    val track: Color,
    val label: Color,
    val gradients: ProgressGradientColorTokens
)
