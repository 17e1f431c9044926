/*
 * Holds four captured values and a boolean, and on each two-argument call casts them to the types
 * the selected kind needs and forwards them, with both call arguments, to one static function. The
 * three constructors fill the slots in different orders, so a slot's meaning depends on the kind.
 * Kinds 0 to 4 treat the call arguments as a Composer and an Int, while the fallback treats them
 * as a PointerInputChange and an Offset. A slot of the wrong type is not caught when the object is
 * built; it throws ClassCastException on the first call.
 */
package ezpm.callbacks

import androidx.collection.IntList
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.MenuKt
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// The kind selects which call the captured values are forwarded to.
class ComposeSwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val fourth: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Reorders its arguments into the slots and fixes kind to 5: the first LongRef goes to first,
     * selectionState to second and handle to third. Since no branch matches 5, calls reach the
     * fallback branch.
     */
    constructor(
        handle: Handle,
        selectionState: TextFieldSelectionState,
        first: Ref.LongRef,
        fourth: Ref.LongRef,
        flag: Boolean
    ) : this(first, selectionState, handle, flag, fourth, 5)

    /**
     * Fixes kind to 1 and keeps the parameter order, except that flag is stored apart from the
     * four slots.
     */
    constructor(
        first: Function0<*>,
        second: Modifier,
        flag: Boolean,
        third: ImageVector,
        fourth: String
    ) : this(first, second, third, flag, fourth, 1)

    /**
     * The caller supplies the kind, and any value outside 0 to 4, such as 7, reaches the fallback
     * branch, whose casts expect LongRef slots.
     */
    constructor(
        second: Function2<*, *, *>,
        first: Any?,
        flag: Boolean,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) : this(first, second, third, flag, fourth, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Matching is by exact value, so listing kind 0 last changes nothing; only values other
        // than 0 to 4 fall through to else.
        return when (kind) {
            1 -> {
                DatePickerKt.o(
                    first as Function0<*>,
                    second as Modifier,
                    flag,
                    third as ImageVector,
                    fourth as String,
                    p1 as Composer,
                    p2 as Int
                )
            }

            2 -> {
                // Passes second ahead of first, so the two functions reach the callee in the order
                // the third constructor's parameters list them.
                MenuKt.E(
                    second as Function2<*, *, *>,
                    first as Function2<*, *, *>,
                    flag,
                    third as FiniteAnimationSpec<*>,
                    fourth as FiniteAnimationSpec<*>,
                    p1 as Composer,
                    p2 as Int
                )
            }

            3 -> {
                NavigationDrawerKt.h(
                    second as Function2<*, *, *>,
                    first as NavigationDrawerItemColors,
                    flag,
                    third as Function2<*, *, *>,
                    fourth as Function2<*, *, *>,
                    p1 as Composer,
                    p2 as Int
                )
            }

            4 -> {
                // Kinds 4 and 0 pass flag fourth, after three slots, whereas kinds 1 to 3 pass it
                // third.
                TimePickerKt.c0(
                    first as TimePickerColors,
                    second as IntList,
                    third as AnalogTimePickerState,
                    flag,
                    fourth as FocusManager,
                    p1 as Composer,
                    p2 as Int
                )
            }

            0 -> {
                BottomSheetScaffoldKt.c(
                    first as SheetState,
                    second as Function2<*, *, *>,
                    third as CoroutineScope,
                    flag,
                    fourth as Function3<*, *, *, *>,
                    p1 as Composer,
                    p2 as Int
                )
            }

            else -> {
                // Here flag comes fifth, after all four slots, and p2 must hold a boxed Offset.
                TextFieldSelectionState.g(
                    first as Ref.LongRef,
                    second as TextFieldSelectionState,
                    third as Handle,
                    fourth as Ref.LongRef,
                    flag,
                    p1 as PointerInputChange,
                    p2 as Offset
                )
            }
        }
    }
}
