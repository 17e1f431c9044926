/*
 * Captures two lists and a flag, so a placement step can later run with only a
 * Placeable.PlacementScope as its argument. It forwards to the list class for kind 0 and to the
 * grid class otherwise.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlacementMeasureAdapter implements Function1 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final List first;
    public final boolean flag;
    public final List second;

    /**
     * The constructor takes first, second, flag and kind in that order. Both branches pass first
     * before second.
     */
    public PlacementMeasureAdapter(List first, List second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object placementScope) {
        // Any kind other than 0 takes the grid branch. A non-null argument that is not a
        // Placeable.PlacementScope throws at the cast.
        switch (this.kind) {
            case 0:
                return LazyListMeasureKt.a(this.first, this.second, this.flag, (Placeable.PlacementScope) placementScope);
            default:
                return LazyGridMeasureKt.b(this.first, this.second, this.flag, (Placeable.PlacementScope) placementScope);
        }
    }
}
