/*
 * One-argument function that combines a captured Density and a mutable scale-factor state with the
 * caller's argument, and forwards all three to one of five handlers chosen by $id. Id 0 handles a
 * measured TextLayoutResult for the geofence radius page. Ids 1 and 4 take a DpSize and ids 2 and
 * 3 take a Function0, each going to a selection-manager helper.
 */
package app.dispatch7;

import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionLambda implements Function1 {
    public final int $id;
    public final Density $this_with;
    public final MutableState $scaleFactor$delegate;

    public SelectionLambda(Density density, MutableState mutableState, int i) {
        this.$id = i;
        this.$this_with = density;
        this.$scaleFactor$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return GeofenceRadiusPageKt.onLabelMeasured(this.$this_with, this.$scaleFactor$delegate, (TextLayoutResult) obj);
            case 1:
                return SelectionManager_androidKt.b(this.$this_with, this.$scaleFactor$delegate, (DpSize) obj);
            case 2:
                return SelectionManager_androidKt.j(this.$this_with, this.$scaleFactor$delegate, (Function0) obj);
            case 3:
                return TextFieldSelectionManager_androidKt.j(this.$this_with, this.$scaleFactor$delegate, (Function0) obj);
            // Reached for id 4 and for any other value outside 0 to 3, so every such id needs a
            // DpSize argument.
            default:
                return TextFieldSelectionManager_androidKt.f(this.$this_with, this.$scaleFactor$delegate, (DpSize) obj);
        }
    }
}
