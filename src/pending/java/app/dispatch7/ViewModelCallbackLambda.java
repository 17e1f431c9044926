/*
 * One-argument function that applies the caller's value to the captured settings view model, with
 * $id choosing both the handler and the expected argument type. Id 0 takes an Integer, 1 a
 * SwitchState, 2 a Boolean for leave-arm changes, and any other id a Boolean for return-disarm
 * changes.
 */
package app.dispatch7;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel;
import hik.common.os.alarm.geofence.viewmodel.SwitchState;

import kotlin.jvm.functions.Function1;

public final class ViewModelCallbackLambda implements Function1 {
    public final int $id;
    public final GeofenceSettingViewModel $viewModel;

    public ViewModelCallbackLambda(GeofenceSettingViewModel geofenceSettingViewModel, int i) {
        this.$id = i;
        this.$viewModel = geofenceSettingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                // The Integer is unboxed, so a null argument throws NullPointerException; the
                // Boolean branches behave the same way.
                return GeofenceSettingPageKt.launchViewModel(this.$viewModel, ((Integer) obj).intValue());
            case 1:
                return GeofenceSettingPageKt.onSwitchStateChanged(this.$viewModel, (SwitchState) obj);
            case 2:
                return GeofenceSettingPageKt.onLeaveArmChanged(this.$viewModel, ((Boolean) obj).booleanValue());
            default:
                return GeofenceSettingPageKt.onReturnDisarmChanged(this.$viewModel, ((Boolean) obj).booleanValue());
        }
    }
}
