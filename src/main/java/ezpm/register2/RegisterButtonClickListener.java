/*
 * Handles the register button by reading the shared device model from the fragment's companion.
 * Radar devices go through an account-preferences event; other devices either get a verify-code
 * prompt or start the network connection.
 */
package ezpm.register2;

import android.text.TextUtils;
import android.view.View;

import app.callback6.AccountPrefs;
import app.transfer.listener.SwitchConsumer;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

public final class RegisterButtonClickListener implements View.OnClickListener {

    public final RegisterEzPlatformFragment fragment;

    public RegisterButtonClickListener(RegisterEzPlatformFragment registerEzPlatformFragment) {
        this.fragment = registerEzPlatformFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Radar is checked first and returns early, so for radar the verify code is never
        // consulted. The serial's trailing code is passed to observeEvent, and a SwitchConsumer of
        // type 3 is passed with it.
        if (RegisterEzPlatformFragment.Companion.getDeviceModel().getDeviceType() == HCCDeviceType.RADAR) {
            AccountPrefs.getInstance().observeEvent(DeviceTypeUtils.extractTrailingCode(RegisterEzPlatformFragment.Companion.getDeviceModel().getSerial()), new SwitchConsumer(this, 3));
            return;
        }
        // A null or empty verify code opens the dialog to collect one; connecting starts only once
        // a code is present.
        if (TextUtils.isEmpty(RegisterEzPlatformFragment.Companion.getDeviceModel().getVerifyCode())) {
            this.fragment.showVerifyCodeDialog();
        } else {
            this.fragment.startConnectNetwork();
        }
    }
}
