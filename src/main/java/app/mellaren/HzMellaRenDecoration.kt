/*
 * Groups display options: a line limit that is unbounded by default, an optional icon, colors and
 * an untyped metrics override.
 */
package app.mellaren

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * icon and colors have no defaults, so every caller must pass them, even as null.
 */
data class HzMellaRenDecoration(
    val maxLines: Int = Int.MAX_VALUE,
    val icon: ImageVector?,
    val colors: MellaRenColors?,
    val metricsOverride: Any? = null,
)
