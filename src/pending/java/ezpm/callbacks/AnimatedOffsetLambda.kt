package ezpm.callbacks

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.SearchBarKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class AnimatedOffsetLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kinds 0 and 1 expect a `GraphicsLayerScope`. Any other kind expects a `Density`.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return FloatingActionButtonMenuKt.d(
                animatable,
                p1 as GraphicsLayerScope
            )

            1 -> return SearchBarKt.g(
                animatable,
                p1 as GraphicsLayerScope
            )

            else -> return with(p1 as Density) {
                // The offset is vertical only, and the value is truncated toward zero. For
                // example, 12.7f gives (0, 12) and -3.9f gives (0, -3).
                IntOffset(0, animatable.value.toInt())
            }
        }
    }

}
