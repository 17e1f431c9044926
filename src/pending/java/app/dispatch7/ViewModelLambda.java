/*
 * No-argument function that dismisses a tip on the captured settings view model: id 0 dismisses
 * the precise-location tip and any other id dismisses the first tip.
 */
package app.dispatch7;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelLambda implements Function0 {
    public final int $id;
    public final GeofenceSettingViewModel $viewModel;

    public ViewModelLambda(GeofenceSettingViewModel geofenceSettingViewModel, int i) {
        this.$id = i;
        this.$viewModel = geofenceSettingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return GeofenceSettingPageKt.dismissPreciseLocationTip(this.$viewModel);
            default:
                return GeofenceSettingPageKt.dismissFirstTip(this.$viewModel);
        }
    }
}
