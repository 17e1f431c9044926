package ezpm.activateview;

import android.view.View;

import app.dispatch.ActivatePresenter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.utils.PasswordLevelUtil;
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment;

/**
 * The activate button: both fields must hold the same password, and only a password above the
 * dangerous level (judged against the user name "admin") is sent to the presenter with the serial
 * of the device that is being activated.
 */
public final class ActivateClickListener implements View.OnClickListener {
    public final ActivateDeviceFragment fragment;

    public ActivateClickListener(ActivateDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The match check runs first, so the strength check only ever sees a password that both
        // fields agree on.
        if (!fragment.newPasswordEdit.getText().toString()
                .equals(fragment.confirmPasswordEdit.getText().toString())) {
            fragment.showWarningToast(fragment.getString(R.string.kOSCVGPasswordNotSame));
            return;
        }
        String pwd = fragment.confirmPasswordEdit.getText().toString();
        if (PasswordLevelUtil.getPasswordLevel(pwd).getValue() > 0) {
            // defaultPassword holds the serial of the device being activated (set by the screen
            // that adds this fragment).
            fragment.presenter.activate(ActivateDeviceFragment.defaultPassword, pwd);
        } else {
            fragment.showWarningToast(fragment.getString(R.string.kOSCVGPasswordTitle));
        }
    }
}
