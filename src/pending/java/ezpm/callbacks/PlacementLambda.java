/*
 * Captures a Placeable and one measured int as a Function1 over a placement scope, and on invoke
 * passes all three to one of three placement functions chosen by kind: 0, 1, or any other value.
 */
package ezpm.callbacks;

import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final int kind;
    public final Placeable placeable;
    public final int measuredSize;

    /**
     * Takes the measured width first and kind second, storing the width as measuredSize, which
     * every branch passes right after the placeable.
     */
    public PlacementLambda(int measuredWidth, int kind, Placeable placeable) {
        this.kind = kind;
        this.placeable = placeable;
        this.measuredSize = measuredWidth;
    }

    @Override
    public Object invoke(Object placementScope) {
        switch (kind) {
            case 0:
                return FloatingActionButtonMenuKt.l(
                        placeable, measuredSize, (Placeable.PlacementScope) placementScope);
            case 1:
                return AccessibilityUtilKt.f(
                        placeable, measuredSize, (Placeable.PlacementScope) placementScope);
            default:
                return AccessibilityUtilKt.c(
                        placeable, measuredSize, (Placeable.PlacementScope) placementScope);
        }
    }
}
