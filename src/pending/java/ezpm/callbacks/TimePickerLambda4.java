/*
 * Holds a modifier, time picker colors, a time picker state and changed bits. On invoke(composer,
 * Integer) it passes them with the composer and the unboxed int to TimePickerKt.s (mode 0),
 * TimePickerKt.e (mode 1) or TimePickerKt.i0 (any other mode), and returns the result. All three
 * calls take state, modifier, colors, composer, changedBits and the int in that order.
 */
package ezpm.callbacks;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerLambda4 implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final TimePickerColors colors;
    public final TimePickerState state;
    public final int changedBits;

    /**
     * Fixes mode 2, which reaches the default branch. The two constructors differ only in argument
     * order and in whether the mode is supplied.
     */
    public TimePickerLambda4(Modifier modifier, TimePickerColors timePickerColors, TimePickerState timePickerState, int changedBits) {
        this.mode = 2;
        this.modifier = modifier;
        this.colors = timePickerColors;
        this.state = timePickerState;
        this.changedBits = changedBits;
    }

    public TimePickerLambda4(Modifier modifier, TimePickerState timePickerState, TimePickerColors timePickerColors, int changedBits, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.state = timePickerState;
        this.colors = timePickerColors;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // changedBits comes after the composer here, and the int passed to invoke is
                // appended last.
                return TimePickerKt.s(this.state, this.modifier, this.colors, composer, this.changedBits, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return TimePickerKt.e(this.state, this.modifier, this.colors, composer2, this.changedBits, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return TimePickerKt.i0(this.state, this.modifier, this.colors, composer3, this.changedBits, intValue3);
        }
    }
}
