/*
 * Watches device orientation and, once the device turns near an upright or sideways angle, sets
 * requested orientation 10 on the activity and clears the matching one-shot flag. Upright means
 * within 10 degrees of 0 or 180, sideways within 10 degrees of 90 or 270, with exclusive bounds,
 * so a reading of exactly 10 or 80 matches neither.
 */
package app.ui;

import android.view.OrientationEventListener;

import hik.business.os.convergence.component.mvp.BaseActivity;
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity;

public final class ActivityOrientationListener extends OrientationEventListener {

    // 0 handles a BaseActivity, any other value an AlarmHostRemoteConfigActivity.
    public final int kind;
    public final BaseActivity activity;

    /**
     * baseActivity receives every write the callback makes; baseActivity2 is only the context
     * passed to the sensor listener.
     */
    public ActivityOrientationListener(BaseActivity baseActivity, BaseActivity baseActivity2, int kind) {
        super(baseActivity2);
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Unknown readings are dropped before any range test, so they never clear a flag.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        switch (kind) {
            case 0:
                BaseActivity baseActivity = activity;
                // Example: 5 or 185 counts as upright, while 10 or 190 falls outside every range
                // and returns with no change.
                if (orientation > 350 || orientation < 10 || (orientation > 170 && orientation < 190)) {
                    if (BaseActivity.isForcePortrait(baseActivity)) {
                        baseActivity.setRequestedOrientation(10);
                        BaseActivity.clearForcePortrait(baseActivity);
                        return;
                    }
                    return;
                } else if (((orientation > 80 && orientation < 100) || (orientation > 260 && orientation < 280)) && BaseActivity.isForceLandscape(baseActivity)) {
                    baseActivity.setRequestedOrientation(10);
                    BaseActivity.clearForceLandscape(baseActivity);
                    return;
                } else {
                    return;
                }
            default:
                // Every non-zero kind casts here, so the activity passed in must be an
                // AlarmHostRemoteConfigActivity.
                AlarmHostRemoteConfigActivity alarmHostRemoteConfigActivity = (AlarmHostRemoteConfigActivity) activity;
                // In this branch isRequesting stands in the force-portrait role and
                // remoteConfigStarted in the force-landscape role.
                if (orientation > 350 || orientation < 10 || (orientation > 170 && orientation < 190)) {
                    if (alarmHostRemoteConfigActivity.isRequesting) {
                        alarmHostRemoteConfigActivity.setRequestedOrientation(10);
                        alarmHostRemoteConfigActivity.isRequesting = false;
                        return;
                    }
                    return;
                } else if (((orientation > 80 && orientation < 100) || (orientation > 260 && orientation < 280)) && alarmHostRemoteConfigActivity.remoteConfigStarted) {
                    alarmHostRemoteConfigActivity.setRequestedOrientation(10);
                    alarmHostRemoteConfigActivity.remoteConfigStarted = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
