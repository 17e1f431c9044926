/*
 * Composable function that renders a navigation element from a captured AlarmNavigator and
 * Context, chosen by $id: 0 gives the geofence top bar content, 1 gives the settings top bar, and
 * any other id gives the offline-notify back button. The Composer and Integer from the caller are
 * forwarded as they arrive.
 */
package app.dispatch7;

import android.content.Context;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;

import kotlin.jvm.functions.Function2;

public final class NavigatorContentLambda implements Function2 {
    public final int $id;
    public final AlarmNavigator $navigator;
    public final Context $context;

    /**
     * The branch id is the last constructor argument.
     */
    public NavigatorContentLambda(AlarmNavigator alarmNavigator, Context context, int i) {
        this.$id = i;
        this.$navigator = alarmNavigator;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        AlarmNavigator alarmNavigator = this.$navigator;
        Context context = this.$context;
        Composer composer = (Composer) obj;
        // Unboxed before the switch because all three branches pass it on.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return GeofenceSettingPageKt.topBarContent(alarmNavigator, context, composer, intValue);
            case 1:
                return GeofenceSettingPageKt.settingsTopBar(alarmNavigator, context, composer, intValue);
            default:
                return OfflineNotifyPageKt.renderBackButton(alarmNavigator, context, composer, intValue);
        }
    }
}
