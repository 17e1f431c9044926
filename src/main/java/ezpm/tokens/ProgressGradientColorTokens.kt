/*
 * One color list per state: running, complete, danger, pause and stop.
 */
package ezpm.tokens

import androidx.compose.ui.graphics.Color

data class ProgressGradientColorTokens(
    val running: List<Color>,
    val complete: List<Color>,
    val danger: List<Color>,
    val pause: List<Color>,
    val stop: List<Color>
)
