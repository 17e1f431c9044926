/*
 * Click handler that forwards a back press to the doorbell configuration fragment's host activity,
 * skipping it when the host context is null.
 */
package app.wifi.ui;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigFragment;

public final class DoorbellConfigBackListener implements View.OnClickListener {
    public final DoorbellConfigFragment fragment;

    public DoorbellConfigBackListener(DoorbellConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A host context that is not an Activity throws ClassCastException.
        Activity activity = (Activity) fragment.hostContext;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
