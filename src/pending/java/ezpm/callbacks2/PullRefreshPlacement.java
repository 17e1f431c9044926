/*
 * Captures what is needed to place a pull-to-refresh element: a measured Placeable, the refresh
 * state, the refreshing flag, two float values and a shape. This lets placement run later as a
 * one-argument function.
 */
package ezpm.callbacks2;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PullRefreshPlacement implements Function1 {
    public final Placeable placeable;
    public final PullToRefreshState refreshState;
    public final boolean refreshing;
    public final float offsetPx;
    public final float thresholdPx;
    public final Shape shape;

    public PullRefreshPlacement(Placeable placeable, PullToRefreshState pullToRefreshState, boolean refreshing, float offsetPx, float thresholdPx, Shape shape) {
        this.placeable = placeable;
        this.refreshState = pullToRefreshState;
        this.refreshing = refreshing;
        this.offsetPx = offsetPx;
        this.thresholdPx = thresholdPx;
        this.shape = shape;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be the Placeable.PlacementScope given during layout, or the cast
        // throws ClassCastException. The captured values go to PullToRefreshDefaults.l in
        // constructor order.
        return PullToRefreshDefaults.l(this.placeable, this.refreshState, this.refreshing, this.offsetPx, this.thresholdPx, this.shape, (Placeable.PlacementScope) obj);
    }
}
