/*
 * Supplies a measure function, passed to Modifier.layout, that hides a band around its child by
 * reporting a smaller size and shifting where the child is placed.
 */
package ezpm.popover

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Shrinks the measured size by twice the offsets and shifts the content back by one offset.
class OffsetLayout(val offsetX: Float, val offsetY: Float) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    /**
     * The offsets are dp amounts converted with the current density and truncated to whole pixels.
     * For example, with offsetY 8 at density 2, the height shrinks by 32px and the child is placed
     * at y = -16, so 16px at the top and 16px at the bottom fall outside the reported bounds.
     */
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints) = with(scope) {
        val placeable = measurable.measure(constraints)
        layout(
            placeable.width - (offsetX * 2).dp.toPx().toInt(),
            placeable.height - (offsetY * 2).dp.toPx().toInt()
        ) {
            // placeRelative mirrors the x shift in right-to-left layouts.
            placeable.placeRelative(-offsetX.dp.toPx().toInt(), -offsetY.dp.toPx().toInt())
        }
    }
}
