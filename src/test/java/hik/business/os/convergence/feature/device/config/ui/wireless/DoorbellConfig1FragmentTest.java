package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

import android.widget.EditText;

/** The doorbell's Wi-Fi step 1, as the doorbell guide's button opens it: titled step 1, its "next" stays off while the Wi-Fi name is empty and comes on once a name is typed. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellConfig1FragmentTest {

    @Test
    public void nextNeedsAWifiName() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device(null), true, 2);

        DoorbellConfig1Fragment step1 = (DoorbellConfig1Fragment) DeviceConfigStart.wifiStep1(page, 10);
        View root = step1.requireView();
        assertEquals(page.getString(R.string.kOSCVGConfigDeviceWifiStep1),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        View next = root.findViewById(R.id.network_config_btn).findViewById(R.id.button);
        assertFalse(next.isEnabled());
        ((EditText) root.findViewById(R.id.network_name)).setText("home-wifi");
        assertTrue(next.isEnabled());
    }
}
