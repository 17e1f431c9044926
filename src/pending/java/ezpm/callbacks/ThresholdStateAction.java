/*
 * Wraps a threshold and a piece of mutable state in a Function0, so code that expects a plain
 * callback can run it later. Opcodes 0 and 1 pass a Density, the threshold and a MutableIntState
 * to NavigationItemKt functions. Opcode 2 is set by the first constructor, or by passing 2 to the
 * second. It compares a float state against the threshold inline, and then either runs the stored
 * action or resets the state.
 */
package ezpm.callbacks;

import androidx.compose.material3.NavigationItemKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThresholdStateAction implements Function0 {
    public final int opcode;
    public final float threshold;
    public final Object subject;
    /**
     * Typed as MutableState so both constructors can share the field, since MutableFloatState and
     * MutableIntState are both MutableState subtypes. Each branch casts the field back to the
     * subtype it needs.
     */
    public final MutableState state;

    public ThresholdStateAction(float threshold, Function0 action, MutableFloatState state) {
        this.opcode = 2;
        this.threshold = threshold;
        this.subject = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                return NavigationItemKt.l((Density) this.subject, this.threshold, (MutableIntState) this.state);
            case 1:
                return NavigationItemKt.o((Density) this.subject, this.threshold, (MutableIntState) this.state);
            default:
                Function0 action = (Function0) this.subject;
                MutableFloatState floatState = (MutableFloatState) this.state;
                // At or above the threshold, the stored action runs and the state is left
                // unchanged; below it, the state is reset to 0. For example, with threshold 0.5, a
                // value of 0.5 runs the action, while 0.3 becomes 0.0 and nothing runs.
                if (floatState.getFloatValue() >= this.threshold) {
                    action.invoke();
                } else {
                    floatState.setFloatValue(0.0f);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the opcode explicitly. Any value other than 0 or 1 reaches the default branch, where
     * the Density held in subject is cast to Function0 and throws ClassCastException.
     */
    public ThresholdStateAction(Density density, float threshold, MutableIntState state, int opcode) {
        this.opcode = opcode;
        this.subject = density;
        this.threshold = threshold;
        this.state = state;
    }
}
