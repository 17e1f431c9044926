/*
 * Defers a call on a fixed cache window plus two ints. Kind 0 goes to LazyListStateKt and any
 * other kind to LazyGridStateKt.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class LazyWindowStateFactory implements Function0 {
    public final LazyLayoutCacheWindow cacheWindow;
    public final int count;
    public final int index;
    public final int kind;

    public LazyWindowStateFactory(LazyLayoutCacheWindow lazyLayoutCacheWindow, int index, int count, int kind) {
        this.kind = kind;
        this.cacheWindow = lazyLayoutCacheWindow;
        this.index = index;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The locals list the fields in a different order, but both calls still receive window,
        // index and count in that order; keep that order if a case is added.
        int i = this.kind;
        int i2 = this.count;
        int i3 = this.index;
        LazyLayoutCacheWindow lazyLayoutCacheWindow = this.cacheWindow;
        switch (i) {
            case 0:
                return LazyListStateKt.b(lazyLayoutCacheWindow, i3, i2);
            default:
                return LazyGridStateKt.a(lazyLayoutCacheWindow, i3, i2);
        }
    }
}
