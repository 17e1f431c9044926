/*
 * Packs a snap fling's starting velocity, a shared float holder, the scroll scope and a callback
 * into a function over an animation scope, so each time it is called the scope is forwarded, with
 * those captured values, to one of two handlers picked by kind.
 */
package ezpm.scroll

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt

import kotlin.jvm.internal.Ref

/**
 * Every field is fixed at construction; offsetRef is a mutable holder passed by reference, so each
 * call hands the same object to the chosen handler.
 */
class SnapFlingInvoker(
    val initialVelocity: Float,
    val offsetRef: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val callback: (Float) -> Unit,
    val kind: Int
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    // kind selects which of the two animation step handlers receives the scope
    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        // Only kind 0 selects b; every other value, negative ones included, falls through to a, so
        // no kind is ever rejected.
        when (kind) {
            0 -> SnapFlingBehaviorKt.b(
                initialVelocity,
                offsetRef,
                scrollScope,
                callback,
                scope
            )
            else -> SnapFlingBehaviorKt.a(
                initialVelocity,
                offsetRef,
                scrollScope,
                callback,
                scope
            )
        }
    }
}
