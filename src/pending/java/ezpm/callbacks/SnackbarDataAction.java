/*
 * Captures one SnackbarData so a no-argument Function0 can act on it later. invoke hands the same
 * data to SnackbarHostKt.i for opcode 0, SnackbarKt.i for opcode 1, and SnackbarKt.d for any other
 * opcode, returning that call's result.
 */
package ezpm.callbacks;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarKt;

import kotlin.jvm.functions.Function0;

public final class SnackbarDataAction implements Function0 {
    public final int opcode;
    public final SnackbarData data;

    public SnackbarDataAction(SnackbarData data, int opcode) {
        this.opcode = opcode;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                return SnackbarHostKt.i(this.data);
            case 1:
                return SnackbarKt.i(this.data);
            default:
                return SnackbarKt.d(this.data);
        }
    }
}
