/*
 * Binds a SheetState to a no-argument function and returns the result of passing it to
 * ModalBottomSheetKt.d in mode 0, or to SheetState.b for any other mode.
 */
package ezpm.callbacks;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

public final class SheetStateLambda implements Function0 {
    public final SheetState state;
    public final int mode;

    public SheetStateLambda(SheetState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ModalBottomSheetKt.d(this.state);
            default:
                return SheetState.b(this.state);
        }
    }
}
