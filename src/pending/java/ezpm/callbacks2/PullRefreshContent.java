/*
 * Wraps a Compose content lambda that takes a BoxScope, a Composer and an int flag. It captures a
 * pull-to-refresh state and a refreshing flag. On invoke it casts the three arguments and
 * delegates to one of two PullToRefreshKt functions, chosen by mode.
 */
package ezpm.callbacks2;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class PullRefreshContent implements Function3 {
    public final PullToRefreshState refreshState;
    public final boolean refreshing;
    public final int mode;

    public PullRefreshContent(PullToRefreshState pullToRefreshState, boolean refreshing, int mode) {
        this.mode = mode;
        this.refreshState = pullToRefreshState;
        this.refreshing = refreshing;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        // The third argument must be a boxed Integer: null throws NullPointerException on
        // unboxing, and another type throws ClassCastException.
        int iIntValue = ((Integer) obj3).intValue();
        switch (i) {
            // Mode 0 selects e; every other mode selects d.
            case 0:
                return PullToRefreshKt.e(this.refreshState, this.refreshing, boxScope, composer, iIntValue);
            default:
                return PullToRefreshKt.d(this.refreshState, this.refreshing, boxScope, composer, iIntValue);
        }
    }
}
