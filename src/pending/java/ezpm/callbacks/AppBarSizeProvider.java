/*
 * Stores three floats and a kind, and on each invoke passes the three floats in the same order to
 * AppBarKt.u for kind 0, AppBarKt.e for kind 1 or FloatingToolbarKt.m for any other kind,
 * returning that call's result.
 */
package ezpm.callbacks;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.FloatingToolbarKt;

import kotlin.jvm.functions.Function0;

/** Function0 computing a value from three captured sizes for an app bar or floating toolbar. */
public final class AppBarSizeProvider implements Function0 {

    public final float heightDp;
    public final float minHeightDp;
    public final float maxHeightDp;
    /**
     * Any value other than 0 and 1 selects the floating toolbar branch.
     */
    public final int kind;

    public AppBarSizeProvider(float heightDp, float minHeightDp, float maxHeightDp, int kind) {
        this.kind = kind;
        this.heightDp = heightDp;
        this.minHeightDp = minHeightDp;
        this.maxHeightDp = maxHeightDp;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return AppBarKt.u(heightDp, minHeightDp, maxHeightDp);
            case 1:
                return AppBarKt.e(heightDp, minHeightDp, maxHeightDp);
            default:
                return FloatingToolbarKt.m(heightDp, minHeightDp, maxHeightDp);
        }
    }
}
