/*
 * No-argument function that opens a system settings screen through GeofenceSettingPageKt, passing
 * the captured context, statistics reporter, title and expand-state delegate unchanged. Id 0 opens
 * location settings and every other id opens app settings. The captured values are final, so a
 * given instance always targets the same screen with the same arguments.
 */
package app.dispatch7;

import android.content.Context;

import androidx.compose.runtime.State;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

import kotlin.jvm.functions.Function0;

public final class ContextStatsLambda implements Function0 {
    public final int $id;
    public final Context $context;
    public final GeofenceStatisticReporter $reporter;
    public final String $title;
    public final State $shouldExpand$delegate;

    /**
     * The branch id is the last parameter.
     */
    public ContextStatsLambda(Context context, GeofenceStatisticReporter geofenceStatisticReporter, String str, State state, int i) {
        this.$id = i;
        this.$context = context;
        this.$reporter = geofenceStatisticReporter;
        this.$title = str;
        this.$shouldExpand$delegate = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return GeofenceSettingPageKt.openLocationSettings(this.$context, this.$reporter, this.$title, this.$shouldExpand$delegate);
            default:
                return GeofenceSettingPageKt.openAppSettings(this.$context, this.$reporter, this.$title, this.$shouldExpand$delegate);
        }
    }
}
