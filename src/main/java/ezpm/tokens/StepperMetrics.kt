/*
 * Immutable stepper layout: spacing, minimum height, control size, gap and corner radius, plus
 * title and value text styles; every field is required.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class StepperMetrics(
    val labelSpacing: Dp,
    val minHeight: Dp,
    val titleStyle: TextStyle,
    val valueStyle: TextStyle,
    val controlSize: Dp,
    val controlSpacing: Dp,
    val controlCornerRadius: Dp,
)
