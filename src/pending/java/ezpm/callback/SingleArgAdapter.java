/*
 * Captures one value and exposes a Function1 that forwards it, together with the call's argument,
 * to one of nine static calls chosen by kind. Kinds 0 to 5 expect an Integer argument and pass it
 * first. Kinds 6 and 7 pass the stored value first and the argument without a cast, and the
 * remaining kinds expect a NavDestination.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavGraphImpl;

import kotlin.jvm.functions.Function1;

public final class SingleArgAdapter implements Function1 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Object value;

    public SingleArgAdapter(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kinds 0 to 5 go two at a time to the list, grid and staggered-grid classes. Only the
        // argument is cast; the stored value is passed as a plain Object.
        switch (this.kind) {
            case 0:
                return LazyListIntervalContent.g((Integer) argument, this.value);
            case 1:
                return LazyListIntervalContent.e((Integer) argument, this.value);
            case 2:
                return LazyGridIntervalContent.e((Integer) argument, this.value);
            case 3:
                return LazyGridIntervalContent.i((Integer) argument, this.value);
            case 4:
                return LazyStaggeredGridIntervalContent.g((Integer) argument, this.value);
            case 5:
                return LazyStaggeredGridIntervalContent.e((Integer) argument, this.value);
            case 6:
                return GapComposer.e(this.value, argument);
            case 7:
                return LinkComposer.c(this.value, argument);
            // Kind 8 and any other unmatched value land here.
            default:
                return NavGraphImpl.b(this.value, (NavDestination) argument);
        }
    }
}
