/*
 * Forwards a checkbox change to a static RemoteConfigActivity handler, passing the stored view
 * model and activity along with the box and its new checked state. Mode 0 selects the NVR handler
 * and any other mode selects the camera handler.
 */
package ezpm.remoteconfig2;

import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity;
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel;
import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox;

public final class RemoteConfigCheckListener implements SmoothCheckBox.OnCheckedChangeListener {
    public final RemoteConfigActivity activity;

    public final RemoteConfigViewModel viewModel;

    public final int mode;

    public RemoteConfigCheckListener(int mode, RemoteConfigActivity activity, RemoteConfigViewModel viewModel) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    /**
     * The box parameter is the commonwidget SmoothCheckBox type rather than the remoteconfig
     * widget named in the implemented interface. It is passed on unchanged, together with the
     * checked flag.
     */
    @Override
    public final void onCheckedChanged(hik.common.os.commonwidget.checkbox.SmoothCheckBox box, boolean checked) {
        switch (this.mode) {
            case 0:
                RemoteConfigActivity.onNvrCheckedChanged(this.viewModel, this.activity, box, checked);
                break;
            default:
                RemoteConfigActivity.onCameraCheckedChanged(this.viewModel, this.activity, box, checked);
        }

    }
}
