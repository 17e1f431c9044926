/*
 * Click handler that forwards a back press to the alarm host fragment's host activity, skipping it
 * when that host context is null.
 */
package app.wifi.ui;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wireless.AlarmHostConfigFragment;

public final class AlarmHostBackListener implements View.OnClickListener {
    public final AlarmHostConfigFragment fragment;

    public AlarmHostBackListener(AlarmHostConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A host context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) fragment.hostContext;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
