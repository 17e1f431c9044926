/*
 * Forces the doorbell's automatic hotspot join to fail repeatedly, then checks that one more press
 * of its button opens the manual step. The test reaches the automatic step through autoStep2 with
 * grid row 10. It fakes each failure by calling onUnavailable on every LanNetworkCallback of kind
 * 2 registered with the shadow ConnectivityManager. The manual page must show the OBLATIX hotspot
 * name and the doorbell password hint.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.dispatch13.LanNetworkCallback;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The doorbell's manual step 2: after four failed joins of the doorbell's hotspot (the system finds no such network), the automatic step's "manual setting" opens DoorbellConfig2Fragment with the hotspot's name and the password hint. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellConfig2FragmentTest {

    @Test
    public void fourFailedJoinsLeadToTheManualStep() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), true, 2);
        // Unlike the AP config test, no onWifi call is made here. The manager is taken from the
        // application only to read its registered callbacks.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        DoorbellConfigStep2AutoFragment auto = (DoorbellConfigStep2AutoFragment) DeviceConfigStart.autoStep2(page, 10);

        // the step's own join, then three retries: each time the system reports the hotspot unavailable
        for (int join = 0; join < 4; join++) {
            // The first pass relies on the join the step starts by itself. Passes 1 to 3 press the
            // button to retry, so four joins fail in all.
            if (join > 0) auto.autoConnectHotButton.findViewById(R.id.button).performClick();
            // The callbacks are copied into a new list because a callback's reaction can change
            // the registered set during the loop. Iterating the live collection could then throw
            // ConcurrentModificationException.
            for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                // Only callbacks of kind 2 are failed; every other registered callback is left
                // alone.
                if (cb instanceof LanNetworkCallback && ((LanNetworkCallback) cb).kind == 2) cb.onUnavailable();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // This fifth press, made after four failures, is the one expected to switch to the manual
        // page.
        auto.autoConnectHotButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof DoorbellConfig2Fragment);
        DoorbellConfig2Fragment manual = (DoorbellConfig2Fragment) shown;
        // The expected name is the OBLATIX_ prefix followed by the serial Q12345678 that the
        // device model carries.
        assertEquals("OBLATIX_Q12345678", manual.networkNameText.getText().toString());
        assertEquals(page.getString(R.string.kOSCVGOblatixDeviceHotPasswordTips), manual.networkPasswordText.getText().toString());
    }
}
