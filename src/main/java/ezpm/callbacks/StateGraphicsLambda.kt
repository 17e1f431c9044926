package ezpm.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Both states are read only when the callback runs, so the current values are used on each call,
 * never those seen at construction.
 */
class StateGraphicsLambda(
    val alphaState: State<Float>,
    val scaleState: State<Float>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kinds 0, 1: Compose material3 RadioButton's and Tooltip's own draw / graphics-layer lambdas, merged here by R8; nothing in the program builds them.
            else -> {
                (p1 as GraphicsLayerScope).apply {
                    // Reading the states inside a graphics layer block means a change redoes only
                    // the layer, not composition or layout.
                    alpha = alphaState.value
                    // One scale drives both axes, so the aspect ratio is kept.
                    scaleX = scaleState.value
                    scaleY = scaleState.value
                }
                Unit
            }
        }
    }
}
