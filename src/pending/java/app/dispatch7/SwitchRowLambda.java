/*
 * Composable content function for a toggle row on the geofence settings page: id 0 renders the
 * leave reminder toggle and any other id renders the back reminder toggle. Both receive the same
 * two captured booleans and toggle callback, plus the caller's Composer and Integer.
 */
package app.dispatch7;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchRowLambda implements Function2 {
    public final int $id;
    public final boolean $item$inlined;
    public final Function1 $onToggle;
    public final boolean $viewModel$inlined;

    /**
     * The first boolean is stored as $item$inlined and the second as $viewModel$inlined; the id
     * comes last.
     */
    public SwitchRowLambda(boolean z, Function1 function1, boolean z2, int i) {
        this.$id = i;
        this.$item$inlined = z;
        this.$onToggle = function1;
        this.$viewModel$inlined = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        boolean z = this.$item$inlined;
        Function1 function1 = this.$onToggle;
        boolean z2 = this.$viewModel$inlined;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return GeofenceSettingPageKt.leaveRemindToggle(z, function1, z2, composer, intValue);
            default:
                return GeofenceSettingPageKt.backRemindToggle(z, function1, z2, composer, intValue);
        }
    }
}
