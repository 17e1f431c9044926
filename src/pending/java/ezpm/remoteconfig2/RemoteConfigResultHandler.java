/*
 * Used as a one-argument function that receives a DeviceResult. It returns whatever the chosen
 * RemoteConfigActivity handler returns: the NVR handler for mode 0 and the camera handler for any
 * other mode. Each call uses the activity and view model fixed at construction.
 */
package ezpm.remoteconfig2;

import hik.common.os.deviceconfigwebview.remoteconfig.data.repository.DeviceResult;
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity;
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel;

import kotlin.jvm.functions.Function1;

public final class RemoteConfigResultHandler implements Function1 {
    public final int mode;
    public final RemoteConfigActivity activity;
    public final RemoteConfigViewModel viewModel;

    public RemoteConfigResultHandler(int mode, RemoteConfigActivity activity, RemoteConfigViewModel viewModel) {
        this.mode = mode;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        RemoteConfigViewModel viewModel = this.viewModel;
        // The argument is cast to DeviceResult unchecked, so a value of another type throws
        // ClassCastException before either handler runs.
        DeviceResult result = (DeviceResult) value;
        switch (this.mode) {
            case 0:
                return RemoteConfigActivity.onNvrDeviceResult(this.activity, viewModel, result);
            default:
                return RemoteConfigActivity.onCameraDeviceResult(this.activity, viewModel, result);
        }
    }
}
