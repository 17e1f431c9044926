/*
 * Holds two captured objects, a boolean and two ints in a Function2 that, given a Composer and
 * boxed flags, casts the objects and calls one of five composable targets picked by kind. Two
 * constructors fix kind and the third takes it from the caller, but all three fill the same
 * fields. target and source change meaning per kind, so the casts in invoke only succeed when the
 * values were laid out for the kind that was set.
 */
package ezpm.callbacks;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialogKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.geofence.viewmodel.SwitchState;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda with two captured objects, a flag and two ints; {@code kind} selects the target function.
 */
public final class PickerDialogLambda implements Function2 {
    public final int kind;
    /**
     * Receiver or state for the call: an ExposedDropdownMenuDefaults for kind 0, a TimePickerState
     * for kind 1, a PredictiveBackState for kind 2, a SwitchState for kind 3 and an AlarmNavigator
     * otherwise.
     */
    public final Object target;
    /**
     * A Modifier for kinds 0 and 1, a Function0 for kind 2, a Function1 for kind 3 and a String
     * otherwise.
     */
    public final Object source;
    public final boolean value;
    public final int changed;
    public final int defaults;

    /**
     * Always kind 1; the parameter order differs from the generic constructor's, but each value
     * lands in the field that the kind 1 branch reads.
     */
    public PickerDialogLambda(
            Modifier source,
            int changed,
            TimePickerState target,
            boolean value,
            int defaults) {
        this.kind = 1;
        this.source = source;
        this.changed = changed;
        this.target = target;
        this.value = value;
        this.defaults = defaults;
    }

    /**
     * Always kind 4, which invoke handles in its default branch.
     */
    public PickerDialogLambda(
            AlarmNavigator navigator,
            String source,
            boolean value,
            int changed,
            int defaults) {
        this.kind = 4;
        this.target = navigator;
        this.source = source;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Suits kinds 0, 2 and 3, whose branches all read target, value and source in that order.
     */
    public PickerDialogLambda(
            Object target,
            boolean value,
            Object source,
            int changed,
            int defaults,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.source = source;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                return ExposedDropdownMenuDefaults.a(
                        (ExposedDropdownMenuDefaults) target,
                        value,
                        (Modifier) source,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 1:
                // Here the arguments run source, changed, target, value, defaults, unlike the
                // other branches, which start with target.
                return TimePickerKt.m(
                        (Modifier) source,
                        changed,
                        (TimePickerState) target,
                        value,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 2:
                return BasicEdgeToEdgeDialogKt.a(
                        (PredictiveBackState) target,
                        value,
                        (Function0) source,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 3:
                return GeofenceSettingPageKt.updateSwitchRow(
                        (SwitchState) target,
                        value,
                        (Function1) source,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            // Kind 4 and any value outside 0 to 3 end up here.
            default:
                return OfflineNotifyPageKt.renderOfflineNotifyPage(
                        (AlarmNavigator) target,
                        (String) source,
                        value,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
        }
    }
}
