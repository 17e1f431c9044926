/*
 * Back control for the open fragment: a click calls onBackPressed on the activity taken from the
 * fragment's hostContext, and does nothing when that context is null.
 */
package ezpm.hikconnect.ui;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;

public final class OpenHikConnectBackListener implements View.OnClickListener {
    public final OpenHikConnectFragment fragment;

    public OpenHikConnectBackListener(OpenHikConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Activity activity = (Activity) this.fragment.hostContext;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
