/*
 * Wraps a choice among four static TextFieldSelectionState functions as a no-argument callback,
 * with caseIndex picking the function. Each call passes the two captured LongRefs and the state in
 * the same order.
 */
package ezpm.callbacks6

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.jvm.internal.Ref

/** Runs one of the selection-state actions, picked by [caseIndex], on the captured refs and state. */
class SelectionActionThunk(
    val anchorRef: Ref.LongRef,
    val selectionState: TextFieldSelectionState,
    val offsetRef: Ref.LongRef,
    val caseIndex: Int,
) : Function0<Any?> {
    /**
     * Takes both refs before the state and forwards them reordered, so either argument order
     * builds the same thunk.
     */
    constructor(
        anchorRef: Ref.LongRef,
        offsetRef: Ref.LongRef,
        selectionState: TextFieldSelectionState,
        caseIndex: Int,
    ) : this(anchorRef, selectionState, offsetRef, caseIndex)

    /**
     * Cases 0, 1 and 2 each select one function. Every other value, negatives included, runs h.
     */
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> TextFieldSelectionState.l(
                anchorRef,
                selectionState,
                offsetRef
            )
            1 -> TextFieldSelectionState.b(
                anchorRef,
                selectionState,
                offsetRef
            )
            2 -> TextFieldSelectionState.a(
                anchorRef,
                selectionState,
                offsetRef
            )
            else -> TextFieldSelectionState.h(
                anchorRef,
                selectionState,
                offsetRef
            )
        }
}
