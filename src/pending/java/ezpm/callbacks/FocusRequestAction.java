/*
 * Bundles a FocusRequester and a FocusManager into a no-argument Function0, so a focus action can
 * be handed to code that expects a plain callback. invoke passes both objects to DatePickerKt.i
 * for opcode 0 and to DatePickerKt.c0 for any other opcode, returning that call's result.
 */
package ezpm.callbacks;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;

public final class FocusRequestAction implements Function0 {
    public final int opcode;
    public final FocusRequester requester;
    public final FocusManager manager;

    public FocusRequestAction(FocusRequester requester, FocusManager manager, int opcode) {
        this.opcode = opcode;
        this.requester = requester;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                return DatePickerKt.i(this.requester, this.manager);
            default:
                return DatePickerKt.c0(this.requester, this.manager);
        }
    }
}
