/*
 * Fills the doorbell's Wi-Fi step 1 with a router name and password, presses next, and inspects
 * the automatic step 2 pushed into the container. It checks both the hotspot values derived on
 * that page and the Wi-Fi values written back to the same AddDeviceModel instance. The model
 * passed to open must therefore be the one kept for later reads.
 */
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
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The doorbell's automatic step 2: the doorbell's Wi-Fi step 1 "next" with a router name pushes DoorbellConfigStep2AutoFragment, which derives the device hotspot (OBLATIX_serial / OBLATIX_verify code) and keeps the router's Wi-Fi on the device model. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellConfigStep2AutoFragmentTest {

    @Test
    public void step1NextOpensStep2WithTheDoorbellHotspot() throws Exception {
        AddDeviceModel model = DeviceConfigStart.device("Kq7Zt2Wm");
        DeviceConfigActivity page = DeviceConfigStart.open(model, true, 2);
        DoorbellConfig1Fragment step1 = (DoorbellConfig1Fragment) DeviceConfigStart.wifiStep1(page, 10);
        step1.wifiNameEditText.setText("home-wifi");
        // The leading and trailing spaces are deliberate. The assertion below expects the password
        // to be stored unchanged, with no trimming.
        step1.wifiPasswordEditText.setText(" secret-1 ");

        step1.configButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof DoorbellConfigStep2AutoFragment);
        DoorbellConfigStep2AutoFragment step2 = (DoorbellConfigStep2AutoFragment) shown;
        assertEquals(page.getString(R.string.kOSCVGConfigDeviceWifiStep2),
                ((TextView) step2.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        // The SSID is the OBLATIX_ prefix plus the serial Q12345678. The password is the same
        // prefix plus the verify code Kq7Zt2Wm given to device().
        assertEquals("OBLATIX_Q12345678", step2.apSsid);
        assertEquals("OBLATIX_Kq7Zt2Wm", step2.apPassword);
        // These values are read from the model, not the fragment, because step 1 writes the
        // router's name and password onto the shared model.
        assertEquals("home-wifi", model.getWifiName());
        assertEquals(" secret-1 ", model.getWifiPwd());
    }
}
