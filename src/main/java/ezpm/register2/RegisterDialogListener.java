/*
 * Serves as both the confirm and the negative callback for a dialog, and both paths run identical
 * steps. Each sets the presenter's config flag, then restarts Wi-Fi connection polling for the
 * captured model and index. Whichever button the user picks, configuration polling resumes.
 */
package ezpm.register2;

import android.content.DialogInterface;

import ezpm.dialog10.ActionCallback2;
import ezpm.dialog10.NegativeClickListener;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

public final class RegisterDialogListener implements ActionCallback2, NegativeClickListener {
    public final RegisterEzPlatformFragment fragment;
    public final AddDeviceModel model;
    public final int index;

    public RegisterDialogListener(RegisterEzPlatformFragment fragment, AddDeviceModel model, int index) {
        this.fragment = fragment;
        this.model = model;
        this.index = index;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        DeviceConfigPresenter presenter = fragment.presenter;
        presenter.setConfigFlag(true);
        presenter.startWifiConnectPolling(model.getSerial(), model, index);
    }

    @Override
    public void onClick() {
        DeviceConfigPresenter presenter = fragment.presenter;
        presenter.setConfigFlag(true);
        presenter.startWifiConnectPolling(model.getSerial(), model, index);
    }
}
