/*
 * One-argument function that carries four float insets (start, top, end, bottom) and a branch id.
 * Id 0 passes them with the page-specific receiver to GeofenceRadiusPageKt.updateCircleView. Ids 1
 * and 2 pass them with an InspectorInfo to PaddingKt.b and PaddingKt.c respectively.
 */
package app.dispatch7;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.platform.InspectorInfo;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt$GeofenceRadiusPage$4$4$1$1$1$1$1$1$1$1;

import kotlin.jvm.functions.Function1;

public final class PaddingModifierLambda implements Function1 {
    public final int $id;
    public final float $start;
    public final float $top;
    public final float end;
    public final float bottom;

    /**
     * The floats come in start, top, end, bottom order, with the id last.
     */
    public PaddingModifierLambda(float f, float f2, float f3, float f4, int i) {
        this.$id = i;
        this.$start = f;
        this.$top = f2;
        this.end = f3;
        this.bottom = f4;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type has to match the branch, or the cast throws ClassCastException.
        switch (this.$id) {
            case 0:
                return GeofenceRadiusPageKt.updateCircleView(this.$start, this.$top, this.end, this.bottom, (GeofenceRadiusPageKt$GeofenceRadiusPage$4$4$1$1$1$1$1$1$1$1) obj);
            case 1:
                return PaddingKt.b(this.$start, this.$top, this.end, this.bottom, (InspectorInfo) obj);
            default:
                return PaddingKt.c(this.$start, this.$top, this.end, this.bottom, (InspectorInfo) obj);
        }
    }
}
