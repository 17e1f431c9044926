/*
 * Holds progress dimensions, radius, text style and five gradient color lists, one per state,
 * matching the states ProgressGradientColorTokens groups into one object.
 */
package ezpm.tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ProgressMetrics(
    val minHeight: Dp,
    val progressMinHeight: Dp,
    val minIconSize: Dp,
    val radius: Dp,
    val runningStateGradient: List<Color>,
    val completeStateGradient: List<Color>,
    val dangerStateGradient: List<Color>,
    val pauseStateGradient: List<Color>,
    val stopStateGradient: List<Color>,
    val textStyle: TextStyle
)
