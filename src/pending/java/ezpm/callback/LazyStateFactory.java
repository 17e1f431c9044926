/*
 * Defers creation from a start index and offset, chosen by kind. Kind 0 calls LazyListStateKt, 1
 * LazyGridStateKt and any other kind LazyStaggeredGridStateKt, each with the index first and the
 * offset second.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory implements Function0 {
    public final int initialIndex;
    public final int initialOffset;
    public final int kind;

    /**
     * The three ints share one type, so a caller who swaps index, offset or kind still compiles;
     * kind 2 or above picks the staggered grid.
     */
    public LazyStateFactory(int initialIndex, int initialOffset, int kind) {
        this.kind = kind;
        this.initialIndex = initialIndex;
        this.initialOffset = initialOffset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        int i2 = this.initialIndex;
        int i3 = this.initialOffset;
        switch (i) {
            case 0:
                return LazyListStateKt.a(i2, i3);
            case 1:
                return LazyGridStateKt.e(i2, i3);
            default:
                return LazyStaggeredGridStateKt.a(i2, i3);
        }
    }
}
