/*
 * Opens the network-config screen for DeviceConfigStart.device(null), calls onStarted directly and
 * lets a second of main-looper time pass. The container must then hold NetworkConnectFailFragment,
 * with reason 1 gone and reason 2 visible. Clicking reason 4 and advancing the looper again must
 * put APConfigStep1Fragment in the container.
 */
package hik.business.os.convergence.feature.device.config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;

/** The "network connection failed" page that DeviceConfigActivity.onStarted pushes when the registration fails: with no device found on the LAN reason 1 is hidden and the reconnect reason shown; reason 4 opens the AP config's first step. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectFailFragmentTest {

    @Test
    public void aFailedConfigShowsTheReasonsAndReason4OpensApConfig() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device(null), false, 0);

        page.onStarted();
        // idleFor advances the paused clock by a second, so delayed posts run as well as pending
        // ones; a plain idle() would leave any delayed navigation unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment fail = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(fail instanceof NetworkConnectFailFragment);
        View root = fail.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.fail_reason_1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fail_reason_2).getVisibility());

        // Each lookup uses the same container id, so it reports the fragment shown there at that
        // moment, not the one found earlier.
        root.findViewById(R.id.fail_reason_4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof APConfigStep1Fragment);
    }
}
