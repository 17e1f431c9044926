/*
 * Pairs a SheetState with a dismiss callback, so a one-argument Function1 taking a Throwable can
 * be handed to code that expects such a callback. invoke passes the state, the callback and the
 * cast Throwable to ModalBottomSheetKt.a for opcode 0, SheetDefaultsKt.w for opcode 1, and
 * SheetDefaultsKt.s for any other value.
 */
package ezpm.callbacks;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetDismissFunction implements Function1 {
    public final int opcode;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public SheetDismissFunction(SheetState sheetState, Function0 onDismiss, int opcode) {
        this.opcode = opcode;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (this.opcode) {
            case 0:
                // A null cause passes the cast unchanged; any argument that is not a Throwable
                // throws ClassCastException.
                return ModalBottomSheetKt.a(this.sheetState, this.onDismiss, (Throwable) cause);
            case 1:
                return SheetDefaultsKt.w(this.sheetState, this.onDismiss, (Throwable) cause);
            default:
                return SheetDefaultsKt.s(this.sheetState, this.onDismiss, (Throwable) cause);
        }
    }
}
