/*
 * Failure listener for map recentering. It passes each exception, together with the captured
 * reporter, title and expand-state delegate, to GeofenceRadiusPageKt. Id 0 goes to onRecenterError
 * and any other id goes to onRecenterFailed.
 */
package app.dispatch7;

import androidx.compose.runtime.State;

import ezpm.tasks.FailureListener;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

public final class GeofenceFailureLambda implements FailureListener {
    public final int $id;
    public final GeofenceStatisticReporter $reporter;
    public final String $title;
    public final State $shouldExpand$delegate;

    public GeofenceFailureLambda(GeofenceStatisticReporter geofenceStatisticReporter, String str, State state, int i) {
        this.$id = i;
        this.$reporter = geofenceStatisticReporter;
        this.$title = str;
        this.$shouldExpand$delegate = state;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The exception is forwarded as received; nothing here catches it or rethrows it.
        switch (this.$id) {
            case 0:
                GeofenceRadiusPageKt.onRecenterError(this.$reporter, this.$title, this.$shouldExpand$delegate, exc);
                return;
            default:
                GeofenceRadiusPageKt.onRecenterFailed(this.$reporter, this.$title, this.$shouldExpand$delegate, exc);
                return;
        }
    }
}
