/*
 * Defers a call that takes two ints and one object, chosen by kind. Kind 0 goes to LazyListStateKt
 * with a list prefetch strategy, 1 to LazyGridStateKt with a grid strategy, and any other kind to
 * Http2Connection.ReaderRunnable with a connection. The second constructor fixes kind 2 for the
 * connection case.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class LazyPrefetchFactory implements Function0 {
    public final int index;
    public final int kind;
    public final int size;
    public final Object target;

    /**
     * Parameters arrive as index, size, kind, target, so mixing up the first three ints still
     * compiles but changes the call.
     */
    public LazyPrefetchFactory(int index, int size, int kind, Object target) {
        this.kind = kind;
        this.index = index;
        this.size = size;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        int i2 = this.size;
        int i3 = this.index;
        switch (i) {
            case 0:
                return LazyListStateKt.c(i3, i2, (LazyListPrefetchStrategy) this.target);
            case 1:
                return LazyGridStateKt.c(i3, i2, (LazyGridPrefetchStrategy) this.target);
            default:
                // Here the object goes first and the ints after it, the reverse of the two cases
                // above.
                return Http2Connection.ReaderRunnable.b((Http2Connection) this.target, i3, i2);
        }
    }

    public LazyPrefetchFactory(Http2Connection http2Connection, int index, int size) {
        this.kind = 2;
        this.target = http2Connection;
        this.index = index;
        this.size = size;
    }
}
