/*
 * Turns a held LazyListState into a no-argument Function0. Each invoke passes that state to one of
 * three static calls picked by kind and returns that call's result.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DatePickerKt;

import kotlin.jvm.functions.Function0;

public final class ListStateSupplier implements Function0 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final LazyListState state;

    public ListStateSupplier(LazyListState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 have their own branches. Kind 2 and every other value, negatives included,
        // go to the default.
        switch (this.kind) {
            case 0:
                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a(this.state);
            case 1:
                return AppBarKt.L(this.state);
            default:
                return DatePickerKt.x(this.state);
        }
    }
}
