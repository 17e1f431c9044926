/*
 * Applies a fixed cache window to a list given at call time. Kind 0 hands both to
 * LazyListState.Companion and any other kind to LazyGridState.Companion, and invoke returns
 * whatever that call returns.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyWindowFunction implements Function1 {
    public final LazyLayoutCacheWindow cacheWindow;
    public final int kind;

    public LazyWindowFunction(LazyLayoutCacheWindow lazyLayoutCacheWindow, int i) {
        this.kind = i;
        this.cacheWindow = lazyLayoutCacheWindow;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        LazyLayoutCacheWindow lazyLayoutCacheWindow = this.cacheWindow;
        switch (i) {
            case 0:
                // The argument must be a List: anything else throws ClassCastException, while null
                // passes the cast.
                return LazyListState.Companion.b(lazyLayoutCacheWindow, (List) obj);
            default:
                return LazyGridState.Companion.d(lazyLayoutCacheWindow, (List) obj);
        }
    }
}
