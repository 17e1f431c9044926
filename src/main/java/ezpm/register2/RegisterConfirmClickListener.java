/*
 * On any dialog button click, sets the presenter's config flag and restarts Wi-Fi polling for the
 * saved model and index, the same steps RegisterCancelListener takes. Which button was pressed is
 * ignored.
 */
package ezpm.register2;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

public final class RegisterConfirmClickListener implements DialogInterface.OnClickListener {
    public final RegisterEzPlatformFragment fragment;
    public final AddDeviceModel model;
    public final int index;

    public RegisterConfirmClickListener(RegisterEzPlatformFragment fragment, AddDeviceModel model, int index) {
        this.fragment = fragment;
        this.model = model;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceConfigPresenter presenter = fragment.presenter;
        presenter.setConfigFlag(true);
        // Both the model's serial and the model itself are passed, along with the index captured
        // when the listener was built.
        presenter.startWifiConnectPolling(model.getSerial(), model, index);
    }
}
