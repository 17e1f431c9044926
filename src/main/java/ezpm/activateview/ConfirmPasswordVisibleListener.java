package ezpm.activateview;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment;

/**
 * The eye icon of the confirm-password field: each tap flips between masked and plain text.
 */
public final class ConfirmPasswordVisibleListener implements View.OnClickListener {
    private final ActivateDeviceFragment fragment;

    public ConfirmPasswordVisibleListener(ActivateDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment keeps the state to apply next, so passing it back in flips the field.
        fragment.setConfirmPasswordVisible(fragment.confirmPasswordVisible);
    }
}
