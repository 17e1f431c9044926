package ezpm.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// One-argument callback that dispatches on [kind] to a lambda reading [state].
class DrawLambda(val state: State<Nothing?>, val kind: Int) : Function1<Any?, Any?> {
    /**
     * p1's type depends on kind. Any kind not listed reads p1 as the GraphicsLayerScope of kind 9.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kinds 0-4, 10-12 and the former default: Compose material3 (top app bar, FAB, navigation bar / rail, tab row) and foundation gestures (draggable, scrollable) own lambdas, merged here by R8; nothing in the program builds them. Kind 9 is the default now.
            // kinds 5, 6: SubDeviceListPage.kt's SubDeviceUpgradeLoadingRing draw lambda (its body stands inline there) and the items key lambda of another version's list; nothing builds them.
            // Kinds 7 and 8 behave the same. The state value must be a Number and is read as
            // degrees, so 90 rotates a quarter turn.
            7 -> {
                (p1 as GraphicsLayerScope).rotationZ =
                    ((state.value) as Number).toFloat()
            }

            8 -> {
                (p1 as GraphicsLayerScope).rotationZ =
                    (state.value as Number).toFloat()
            }

            // The state value is used as a vertical offset in pixels.
            else -> {
                (p1 as GraphicsLayerScope).translationY =
                    ((state.value) as Number).toFloat()
            }
        }
    }
}
