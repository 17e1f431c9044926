package ezpm.callbacks

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class AnimatedOffsetLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Every kind expects a `Density`.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // kinds 0, 1: Compose material3 FloatingActionButtonMenu's and SearchBar's own graphics-layer lambdas, merged here by R8; nothing in the program builds them.

            else -> return with(p1 as Density) {
                // The offset is vertical only, and the value is truncated toward zero. For
                // example, 12.7f gives (0, 12) and -3.9f gives (0, -3).
                IntOffset(0, animatable.value.toInt())
            }
        }
    }

}
