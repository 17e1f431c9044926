/*
 * Wraps a DatePickerState and DatePickerColors as a Compose Function2 callback. It calls
 * DatePickerKt.j when caseIndex is 0 and DatePickerKt.a0 for any other value, passing the invoke's
 * Composer and changed int.
 */
package ezpm.callbacks;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DatePickerLambda2 implements Function2 {
    public final int caseIndex;
    public final DatePickerState state;
    public final DatePickerColors colors;

    public DatePickerLambda2(DatePickerState state, DatePickerColors colors, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;
        Composer composer2 = (Composer) composer;
        // The changed argument is unboxed before the switch, so a null value throws
        // NullPointerException whichever branch would run.
        int changed2 = (Integer) changed;

        switch (caseIndex) {
            case 0 -> {
                return DatePickerKt.j(state, colors, composer2, changed2);
            }
            default -> {
                return DatePickerKt.a0(state, colors, composer2, changed2);
            }
        }
    }
}
