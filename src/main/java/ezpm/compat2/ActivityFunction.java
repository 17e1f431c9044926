package ezpm.compat2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import hik.business.os.convergence.component.flurry.DeviceAddAnalysis;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager;
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens DeviceListActivity.
 */
public final class ActivityFunction implements Function0<Object> {
    public ActivityFunction(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final ComponentActivity activity = this.activity;
        switch(kind) {
            // kinds 0-4: androidx.activity ComponentActivity's own lazy initializers, merged here by R8; nothing in the program builds them
            // Logs an analytics event, clears DeviceManager's initialized flag, then starts the device list
            // with KEY_FROM_HCLOGIN_GUIDE set. Returns Unit because no value is produced.
            default:
                FlurryReporter.logEventSafely(DeviceAddAnalysis.EventId.DEVICE_ADD_EVENT_2.getEventId());
                DeviceManager.Companion.getInstance().setInitialized(false);
                final Intent intent = new Intent(activity, DeviceListActivity.class);
                intent.putExtra("KEY_FROM_HCLOGIN_GUIDE", true);
                activity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final ComponentActivity activity;
}
