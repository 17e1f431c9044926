package ezpm.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Expects a SliderState as the first argument; a mismatch throws ClassCastException.
 */
class SliderThumbLambda(
    val kind: Int,
    val colors: SliderColors,
    val enabled: Boolean
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are the slider state, the caller's composer and its change flags, in that order,
     * matching the composable signature each branch forwards to.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // kinds 0-6: Compose material3 Slider's / RangeSlider's own thumb and track lambdas, merged here by R8; nothing in the program builds them.
            else -> {
                // thumb: an 18dp halo in the thumb colour at 40% alpha around a 12dp solid dot
                val thumb: @Composable (SliderState) -> Unit = {
                    val thumbColor = if (enabled) colors.thumbColor else colors.disabledThumbColor
                    Box(
                        Modifier.size(18.dp).background(thumbColor.copy(alpha = 0.4f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The halo is 18dp and the dot 12dp, so a 3dp translucent ring shows on
                        // each side; the disabled colour replaces both when not enabled.
                        Box(Modifier.size(12.dp).background(thumbColor, CircleShape))
                    }
                }
                // a composable lambda runs with the caller's composer and change flags
                @Suppress("UNCHECKED_CAST")
                val composeThumb = thumb as (SliderState, Composer, Int) -> Unit
                // The caller's composer and flags are passed through unchanged so the thumb joins
                // the caller's composition.
                composeThumb(p1 as SliderState, p2 as Composer, p3 as Int)
                Unit
            }
        }
    }
}
