/*
 * Adapts a stored Function3 to the four-argument Function4 interface. invoke casts and unboxes the
 * incoming arguments, then forwards them with the stored function to one of six static calls.
 * Kinds 0 to 3 take an item scope, an Integer index, a Composer and an Integer change mask; kind 4
 * and above take an Offset, a Float, an Offset and a Float. So kind sets what callers must pass: a
 * mismatched type throws at the cast, and a null boxed number throws when unboxed.
 */
package ezpm.callback;

import androidx.compose.foundation.gestures.TransformableStateKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class QuadArgAdapter implements Function4 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Function3 function;

    public QuadArgAdapter(Function3 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // Kinds 0 and 1 both take a LazyItemScope but call different classes. Kind 2 needs a
        // LazyGridItemScope and kind 3 a LazyStaggeredGridItemScope.
        switch (this.kind) {
            case 0:
                return LazyListIntervalContent.f(this.function, (LazyItemScope) first, ((Integer) second).intValue(), (Composer) third, ((Integer) fourth).intValue());
            case 1:
                return LazyListScope.c(this.function, (LazyItemScope) first, ((Integer) second).intValue(), (Composer) third, ((Integer) fourth).intValue());
            case 2:
                return LazyGridIntervalContent.d(this.function, (LazyGridItemScope) first, ((Integer) second).intValue(), (Composer) third, ((Integer) fourth).intValue());
            case 3:
                return LazyStaggeredGridIntervalContent.d(this.function, (LazyStaggeredGridItemScope) first, ((Integer) second).intValue(), (Composer) third, ((Integer) fourth).intValue());
            // From this branch on, second and fourth are unboxed as Float instead of Integer, so
            // passing an Integer there throws ClassCastException.
            case 4:
                return TransformableStateKt.b(this.function, (Offset) first, ((Float) second).floatValue(), (Offset) third, ((Float) fourth).floatValue());
            // Kind 5 and any other unmatched value, negatives included, reach this branch.
            default:
                return TransformableStateKt.a(this.function, (Offset) first, ((Float) second).floatValue(), (Offset) third, ((Float) fourth).floatValue());
        }
    }
}
