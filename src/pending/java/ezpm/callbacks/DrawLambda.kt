package ezpm.callbacks

import androidx.compose.foundation.gestures.Draggable2DKt
import androidx.compose.foundation.gestures.DraggableKt
import androidx.compose.foundation.gestures.Scrollable2DStateKt
import androidx.compose.foundation.gestures.ScrollableStateKt
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.FloatingActionButtonKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.NavigationRailKt
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt

// One-argument callback that dispatches on [kind] to a lambda reading [state].
class DrawLambda(val state: State<Nothing?>, val kind: Int) : Function1<Any?, Any?> {
    /**
     * p1's type depends on kind. Any kind above 12 reads p1 as a Float scroll delta.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> DefaultSingleRowTopAppBarOverride.d(
                state, p1 as DrawScope
            )

            1 -> FloatingActionButtonKt.e(state, p1 as GraphicsLayerScope)
            2 -> NavigationBarKt.k(state, p1 as GraphicsLayerScope)
            3 -> NavigationRailKt.p(
                state, p1 as GraphicsLayerScope
            )

            4 -> TabRowDefaults.c(state, p1 as Density)
            5 -> SubDeviceListPageKt.drawWithState(state, p1 as DrawScope)
            // p1 is the item index, and the result is that item's key.
            6 -> SubDeviceListPageKt.getItemKey(state, p1 as Int)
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
            9 -> {
                (p1 as GraphicsLayerScope).translationY =
                    ((state.value) as Number).toFloat()
            }

            // Two-dimensional handlers take an Offset delta, while one-dimensional ones take a
            // Float.
            10 -> Draggable2DKt.b(state, p1 as Offset)
            11 -> DraggableKt.a(state, p1 as Float)
            12 -> Scrollable2DStateKt.a(
                state, p1 as Offset
            )

            else -> ScrollableStateKt.a(state, p1 as Float)
        }
    }
}
