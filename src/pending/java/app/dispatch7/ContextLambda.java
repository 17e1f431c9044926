/*
 * No-argument function over a captured Context, with $id choosing the result: 0 ensures the
 * geofence notification channel, 1 returns CameraX.b for the context, and any other id returns a
 * LayoutInflater for the context.
 */
package app.dispatch7;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.camera.core.CameraX;

import hik.business.os.convergence.feature.site.share.ShareDevicePermissionsItem;
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;

import kotlin.jvm.functions.Function0;

public final class ContextLambda implements Function0 {
    public final int $id;
    public final Context $context;

    /**
     * The context comes first and the id second, the reverse of the order in which the fields are
     * declared.
     */
    public ContextLambda(Context context2, int i) {
        this.$id = i;
        this.$context = context2;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return GeofenceSettingPageKt.ensureNotificationChannel(this.$context);
            case 1:
                return CameraX.b(this.$context);
            default:
                int i = ShareDevicePermissionsItem.DEFAULT_FLAG;
                return LayoutInflater.from(this.$context);
        }
    }
}
