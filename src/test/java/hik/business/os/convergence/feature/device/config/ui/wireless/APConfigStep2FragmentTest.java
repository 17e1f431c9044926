package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.dispatch13.LanNetworkCallback;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The AP config's manual step 2: after four failed joins of the device hotspot (the system finds no such network), the automatic step's "manual setting" opens APConfigStep2Fragment with the hotspot's name and the password hint. */
@RunWith(RobolectricTestRunner.class)
public class APConfigStep2FragmentTest {

    @Test
    public void fourFailedJoinsLeadToTheManualStep() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), true, 2);
        ConnectivityManager cm = DeviceConfigStart.onWifi();
        APConfigStep2AutoFragment auto = (APConfigStep2AutoFragment) DeviceConfigStart.autoStep2(page, 4);

        // the step's own join, then three retries: each time the system reports the hotspot unavailable
        for (int join = 0; join < 4; join++) {
            if (join > 0) auto.autoConnectHotButton.findViewById(R.id.button).performClick();
            for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                if (cb instanceof LanNetworkCallback && ((LanNetworkCallback) cb).kind == 2) cb.onUnavailable();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        auto.autoConnectHotButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof APConfigStep2Fragment);
        APConfigStep2Fragment manual = (APConfigStep2Fragment) shown;
        assertEquals("HAP_Q12345678", manual.networkNameText.getText().toString());
        assertEquals(page.getString(R.string.kOSCVGDeviceHotPasswordTips), manual.networkPasswordText.getText().toString());
    }
}
