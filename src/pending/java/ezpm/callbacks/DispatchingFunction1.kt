/*
 * Holds one float and two captured objects, and on each call sends them with the argument to one
 * of five handlers, chosen by opcode. The two secondary constructors fix the opcode at 4 and 0, so
 * the other branches are reached only through the primary constructor.
 */
package ezpm.callbacks

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.material3.ExitAlwaysFloatingToolbarScrollBehavior
import androidx.compose.material3.SheetDefaultsKt
import androidx.compose.material3.SheetState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

import kotlin.jvm.internal.Ref

// One-argument callback that dispatches to one of several handlers selected by [opcode].
class DispatchingFunction1(
    @JvmField val offset: Float,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val opcode: Int
) : Function1<Any?, Any?> {
    /**
     * The parameters are reordered into the primary constructor: the state becomes first and the
     * callback becomes second, and opcode 4 selects the else branch.
     */
    constructor(state: UpdatableAnimationState, offset: Float, callback: Function1<*, *>) : this(offset, state, callback, 4)

    /**
     * The behavior becomes first and the placeable becomes second, and opcode 0 selects the first
     * branch.
     */
    constructor(behavior: ExitAlwaysFloatingToolbarScrollBehavior, placeable: Placeable, offset: Float) : this(offset, behavior, placeable, 0)

    /**
     * Each branch casts both captures and the argument to its handler's types, so a capture or
     * argument of the wrong type throws at the cast before the handler runs.
     */
    override fun invoke(p0: Any?): Any? {
        when (opcode) {
            0 -> {
                return ExitAlwaysFloatingToolbarScrollBehavior.b(
                    first as ExitAlwaysFloatingToolbarScrollBehavior,
                    second as Placeable,
                    offset,
                    p0 as Placeable.PlacementScope
                )
            }
            1 -> {
                return SheetDefaultsKt.v(offset, first as IntSize, second as SheetState, p0 as DraggableAnchorsConfig)
            }
            2 -> {
                return LazyLayoutScrollScopeKt.b(
                    offset,
                    first as Ref.FloatRef,
                    second as LazyLayoutScrollScope,
                    p0 as AnimationScope
                )
            }
            3 -> {
                return AndroidCursorHandle_androidKt.a(offset, first as ImageBitmap, second as ColorFilter, p0 as ContentDrawScope)
            }
            else -> {
                // Opcode 4 ends here, and so does any opcode not listed, including a negative one.
                // The argument must be a Long, so a null or any other type throws at the cast.
                return UpdatableAnimationState.b(
                    first as UpdatableAnimationState,
                    offset,
                    second as Function1<*, *>,
                    (p0 as Long)
                )
            }
        }
    }
}
