/*
 * Forwards a click on a view to the registration fragment's navigateBack, so the fragment decides
 * what going back means; the clicked view is ignored.
 */
package ezpm.register2;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

public final class RegisterBackClickListener implements View.OnClickListener {
    public final RegisterEzPlatformFragment fragment;

    public RegisterBackClickListener(RegisterEzPlatformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateBack();
    }
}
