/*
 * Captures a Function0 and a float range. When invoked with a List, it passes all three to the a
 * method of RangeSliderState.Companion for kind 0 or SliderState.Companion for any other kind, and
 * returns that result.
 */
package ezpm.callbacks;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/** Function1 passing a list to a RangeSliderState or SliderState companion method, chosen by kind. */
public final class SliderStateFactory implements Function1 {
    public final Function0 valueProvider;
    public final ClosedFloatingPointRange range;
    /**
     * Any value other than 0 selects the SliderState branch.
     */
    public final int kind;

    public SliderStateFactory(Function0 valueProvider, ClosedFloatingPointRange range, int kind) {
        this.kind = kind;
        this.valueProvider = valueProvider;
        this.range = range;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a List; other types throw ClassCastException at the cast.
        switch (kind) {
            case 0:
                return ((RangeSliderState.Companion) null).a(valueProvider, range, (List) o);
            default:
                return ((SliderState.Companion) null).a(valueProvider, range, (List) o);
        }
    }
}
