package ezpm.activateview;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment;

/**
 * The title bar's back arrow: the host activity handles it as a back press.
 */
public final class ActivateBackClickListener implements View.OnClickListener {
    public final ActivateDeviceFragment fragment;

    public ActivateBackClickListener(ActivateDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens once the fragment is detached.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
