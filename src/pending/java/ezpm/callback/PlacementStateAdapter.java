/*
 * Captures a MutableState, two lists and a flag, so a placement step can later run given only a
 * Placeable.PlacementScope. invoke forwards all of them to the list class for kind 0 and to the
 * grid class for any other kind.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlacementStateAdapter implements Function1 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final List first;
    public final boolean flag;
    public final List second;
    public final MutableState state;

    /**
     * state comes first here, and both calls also receive it first, ahead of the two lists and the
     * flag.
     */
    public PlacementStateAdapter(MutableState state, List first, List second, boolean flag, int kind) {
        this.kind = kind;
        this.state = state;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object placementScope) {
        // Kind 0 goes to the list call and every other kind goes to the grid call. The stored
        // values are passed unchanged on each invocation.
        switch (this.kind) {
            case 0:
                return LazyListMeasureKt.d(this.state, this.first, this.second, this.flag, (Placeable.PlacementScope) placementScope);
            default:
                return LazyGridMeasureKt.a(this.state, this.first, this.second, this.flag, (Placeable.PlacementScope) placementScope);
        }
    }
}
