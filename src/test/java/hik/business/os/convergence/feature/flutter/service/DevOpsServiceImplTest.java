/*
 * Registers an anonymous receiver with LocalBroadcastManager for ACTION_UPDATE_HEALTH_ENABLE and
 * calls setMaintenanceMode(true). It then idles the main looper so the queued broadcast is
 * delivered, and checks that one intent arrived carrying EXTRA_HEALTH_ENABLE set to true.
 */
package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.pro_flutter.arouter.DevOpsService;

/** The dev-ops service as the Flutter channel's "updateHealthEnable" uses it: the health switch goes out as a local broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DevOpsServiceImplTest {

    @Test
    public void theHealthSwitchIsBroadcastToTheDeviceScreen() {
        DevOpsService service = ServiceLocator.getService(DevOpsService.class);
        assertTrue(service instanceof DevOpsServiceImpl);
        // DeviceDetailActivity listens for this action in the same process.
        List<Intent> received = new ArrayList<>();
        // The receiver only collects intents. The filter's action string must match the service's
        // exactly, or nothing arrives.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ACTION_UPDATE_HEALTH_ENABLE"));

        service.setMaintenanceMode(true);
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so without this
        // idle the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // The default of false means a missing extra fails the check.
        assertTrue(received.get(0).getBooleanExtra("EXTRA_HEALTH_ENABLE", false));
    }
}
