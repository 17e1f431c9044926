/*
 * Walks the wireless alarm host path. It opens the network-config grid (open with true, 2) and
 * invokes the row listener for row 4 as a tap would. It then calls onRefresh on the Hik-Connect
 * page obtained through openHikConnect. After each step the main looper is advanced one second so
 * pushed fragments settle before the container is read. The close-hotspot page's title and first
 * tip are checked, and its button must then lead to the registration page.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

/** The "close the hotspot" page: for a wireless alarm host (grid row 4), the "open Hik-Connect" page's refresh hands the serial to DeviceConfigActivity.onPassword, which pushes CloseHotFragment with its title and tip; its button goes on to the platform registration. */
@RunWith(RobolectricTestRunner.class)
public class CloseHotFragmentTest {

    @Test
    public void aWirelessAlarmHostClosesItsHotspotThenRegisters() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), true, 2);
        // Row 4 sets the model's type to wireless alarm host, and the refresh below relies on that
        // type to push the close-hotspot page.
        page.deviceTypeAdapter.clickListener.invoke(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // onRefresh is called directly on the fragment instead of through a swipe.
        DeviceConfigStart.openHikConnect(page).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment close = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(close instanceof CloseHotFragment);
        View root = close.requireView();
        assertEquals(page.getString(R.string.kOSCVGCloseHotTitle),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals(page.getString(R.string.kOSCVGCloseHotTip1), ((TextView) root.findViewById(R.id.wireless_hot_tip1_text)).getText().toString());
        // This button and tip id are the same ones the open-hotspot page uses, but here the button
        // advances to registration.
        root.findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof RegisterEzPlatformFragment);
    }
}
