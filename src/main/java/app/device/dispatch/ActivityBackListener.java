/*
 * Click listener that forwards any tap on its view to the held activity's onBackPressed, so that
 * view acts like the back key.
 */
package app.device.dispatch;

import android.view.View;

import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity;

public final class ActivityBackListener implements View.OnClickListener {
    public final AlarmHostRemoteConfigActivity activity;

    public ActivityBackListener(AlarmHostRemoteConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
