package ezpm.activateview;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment;

/**
 * Focus changes of the two password fields: field 0 is the new password, field 1 the confirm
 * password. The field's eye toggle and clear icon follow its focus.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    private final ActivateDeviceFragment fragment;
    private final int field;

    public PasswordFocusListener(ActivateDeviceFragment fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (field == 0) {
            ActivateDeviceFragment.updateNewPasswordClearIcon(fragment);
        } else {
            ActivateDeviceFragment.updateConfirmClearIcon(fragment);
        }
    }
}
