/*
 * Resumes device configuration when a dialog is cancelled. It sets the presenter's config flag,
 * then restarts Wi-Fi connection polling for the captured device model and index.
 */
package ezpm.register2;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

public final class RegisterCancelListener implements DialogInterface.OnCancelListener {
    public final RegisterEzPlatformFragment fragment;
    public final AddDeviceModel model;
    public final int index;

    public RegisterCancelListener(RegisterEzPlatformFragment fragment, AddDeviceModel model, int index) {
        this.fragment = fragment;
        this.model = model;
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The presenter is read from the fragment when the cancel happens, not at construction, so
        // it is whatever the fragment holds at that moment.
        DeviceConfigPresenter presenter = fragment.presenter;
        presenter.setConfigFlag(true);
        presenter.startWifiConnectPolling(model.getSerial(), model, index);
    }
}
