/*
 * Wraps one of two ExitAlwaysFloatingToolbarScrollBehavior static calls as a one-argument function
 * chosen by kind, passing along the behavior and a shared boolean ref.
 */
package ezpm.callbacks

import androidx.compose.material3.ExitAlwaysFloatingToolbarScrollBehavior
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ScrollCallback1(val behavior: ExitAlwaysFloatingToolbarScrollBehavior, val flag: Ref.BooleanRef, val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(v: Any?): Any? {
        with(behavior) {
            return when (kind) {
                0 -> {
                    v as Float
                    ExitAlwaysFloatingToolbarScrollBehavior.c(this, flag, v)
                }
                else -> {
                    // Every kind other than 0 lands here, so the argument must be
                    // LayoutCoordinates or the cast throws.
                    v as LayoutCoordinates
                    ExitAlwaysFloatingToolbarScrollBehavior.a(this, flag, v)
                }
            }
        }
    }
}
