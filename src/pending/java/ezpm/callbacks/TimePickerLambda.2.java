/*
 * Captures an AnalogTimePickerState, a modifier, time picker colors, an enabled flag and two flag
 * words. When invoked with a Composer and an Integer, it passes them unchanged with that Integer
 * to TimePickerKt.v or TimePickerKt.j and returns the result.
 */
package ezpm.callbacks;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerLambda implements Function2 {

    public final int kind;
    public final AnalogTimePickerState state;
    public final Modifier modifier;
    public final TimePickerColors colors;
    public final boolean enabled;
    public final int changedFlags;
    public final int changedFlags2;

    public TimePickerLambda(AnalogTimePickerState state, Modifier modifier, TimePickerColors colors, boolean enabled, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int p2 = (Integer) p1;
        // Kind 0 selects v and any other value selects j; a null second argument fails earlier, at
        // the unboxing, with NullPointerException.
        switch (kind) {
            case 0:
                return TimePickerKt.v(state, modifier, colors, enabled, changedFlags, changedFlags2, composer, p2);
            default:
                return TimePickerKt.j(state, modifier, colors, enabled, changedFlags, changedFlags2, composer, p2);
        }
    }
}
