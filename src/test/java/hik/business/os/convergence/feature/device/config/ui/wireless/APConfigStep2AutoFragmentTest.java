package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The AP config's automatic step 2: for a wireless alarm host (grid row 4), the Wi-Fi step 1's "next" on a Wi-Fi network pushes APConfigStep2AutoFragment, which derives the device hotspot's name and password from the serial and verify code and keeps the router's SSID. */
@RunWith(RobolectricTestRunner.class)
public class APConfigStep2AutoFragmentTest {

    @Test
    public void step1NextOpensStep2WithTheDeviceHotspot() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), true, 2);
        DeviceConfigStart.onWifi();
        APConfigStep1Fragment step1 = (APConfigStep1Fragment) DeviceConfigStart.wifiStep1(page, 4);
        step1.wifiNameEditText.setText("home-wifi");
        step1.wifiPasswordEditText.setText("secret-1");

        step1.configButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof APConfigStep2AutoFragment);
        APConfigStep2AutoFragment step2 = (APConfigStep2AutoFragment) shown;
        assertEquals(page.getString(R.string.kOSCVGConfigDeviceWifiStep2),
                ((TextView) step2.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals("HAP_Q12345678", step2.getApWifiName());
        assertEquals("APKq7Zt2Wm", step2.getApWifiPassword());
        assertEquals("home-wifi", APConfigStep2AutoFragment.adminUserName);
    }
}
