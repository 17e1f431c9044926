/*
 * Makes a click behave like a back press on the activity hosting the docs fragment, and does
 * nothing when the fragment's hostContext is null.
 */
package ezpm.hikconnect.ui;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.hikconnect.HikConnectDocFragment;

public final class DocBackClickListener implements View.OnClickListener {
    public final HikConnectDocFragment fragment;

    public DocBackClickListener(HikConnectDocFragment fragment) {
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
