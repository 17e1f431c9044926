/*
 * Composable content function that draws a switch row from a captured SwitchState, change callback
 * and checked flag. The constructor used decides whether invoke calls
 * GeofenceSettingPageKt.switchRowContent or switchRowLayout.
 */
package app.dispatch7;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.geofence.viewmodel.SwitchState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchStateLambda implements Function2 {
    public final int $id;
    public final SwitchState $state;
    public final Function1 $onChange;
    public final boolean $checked;

    /**
     * This overload, with the boolean first, sets $id to 1, so invoke calls switchRowLayout.
     */
    public SwitchStateLambda(boolean z, SwitchState switchState, Function1 function1) {
        this.$id = 1;
        this.$checked = z;
        this.$state = switchState;
        this.$onChange = function1;
    }

    /**
     * This overload, with the SwitchState first, sets $id to 0, so invoke calls switchRowContent;
     * both overloads take the same three values and differ only in parameter order.
     */
    public SwitchStateLambda(SwitchState switchState, Function1 function1, boolean z) {
        this.$id = 0;
        this.$state = switchState;
        this.$onChange = function1;
        this.$checked = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        SwitchState switchState = this.$state;
        Function1 function1 = this.$onChange;
        boolean z = this.$checked;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return GeofenceSettingPageKt.switchRowContent(switchState, function1, z, composer, intValue);
            default:
                return GeofenceSettingPageKt.switchRowLayout(switchState, function1, z, composer, intValue);
        }
    }
}
