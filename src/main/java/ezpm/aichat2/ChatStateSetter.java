/*
 * Writes one fixed value into a Compose mutable state when invoked, chosen by a kind code given at
 * construction, and returns Unit.
 */
package ezpm.aichat2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatStateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public ChatStateSetter(MutableState state, int kind) {
        this.kind = kind;
        // The state is held by reference, so each invoke writes into the caller's own state
        // object.
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 3 and 4 set true and kind 6 sets null; 0, 2, 5, 7, 8, 9 and every other value
        // set false. A null write needs a state whose type allows null.
        switch (this.kind) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
