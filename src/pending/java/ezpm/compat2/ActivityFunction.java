package ezpm.compat2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import hik.business.os.convergence.component.flurry.DeviceAddAnalysis;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity;

import app.transfer.DeviceSelection;
import ezpm.util.AppContext;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 4 each return one static ComponentActivity call's result. Any other kind opens
 * DeviceListActivity.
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
            case 0:
                return ComponentActivity.Z1(activity);

            case 1:
                return ComponentActivity.U1(activity);

            case 2:
                return ComponentActivity.W1(activity);

            case 3:
                return ComponentActivity.R1(activity);

            case 4:
                return ComponentActivity.Q1(activity);

            // Logs an analytics event, turns off the AppContext flag, then starts the device list
            // with KEY_FROM_HCLOGIN_GUIDE set. Returns Unit because no value is produced.
            default:
                FlurryReporter.logEventSafely(DeviceAddAnalysis.EventId.DEVICE_ADD_EVENT_2.getEventId());
                Lazy selectionHolder = DeviceSelection.lazyHolder;
                AppContext.getInstance().enabled = false;
                final Intent intent = new Intent(activity, DeviceListActivity.class);
                intent.putExtra("KEY_FROM_HCLOGIN_GUIDE", true);
                activity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final ComponentActivity activity;
}
