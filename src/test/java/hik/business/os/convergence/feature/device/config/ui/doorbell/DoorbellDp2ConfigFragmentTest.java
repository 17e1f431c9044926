/*
 * Builds a device model typed as a doorbell with sub-type 8 and opens the network-config screen
 * for it. The container must show DoorbellDp2ConfigFragment at once, with the sub-type 8 tip text.
 * Its open-hotspot button starts disabled and is enabled by one click on the remember row.
 * Clicking the button and advancing a second of looper time must leave DoorbellConfig1Fragment in
 * the container.
 */
package hik.business.os.convergence.feature.device.config.ui.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment;

/** The DP2 doorbell's hotspot page: a doorbell preset with sub-type 8 (as the add flow types a DP2 model) opens DoorbellDp2ConfigFragment with the sub-type 8 tip; its button is off until "remember" is ticked, then goes on to the Wi-Fi step 1. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellDp2ConfigFragmentTest {

    @Test
    public void tickingRememberLetsTheHotspotStepOn() throws Exception {
        AddDeviceModel model = DeviceConfigStart.device(null);
        // Set before open, because the first page is checked right after open with no further step
        // to change it.
        model.setDeviceType(HCCDeviceType.DOOL_BELL, 8);
        DeviceConfigActivity page = DeviceConfigStart.open(model, true, 2);

        Fragment dp2 = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(dp2 instanceof DoorbellDp2ConfigFragment);
        View root = dp2.requireView();
        assertEquals(page.getString(R.string.hpp_dp2_open_hotspot_tips4_msg), ((TextView) root.findViewById(R.id.remember_select_tips)).getText().toString());
        // The button is nested in an included layout, hence the second findViewById for
        // R.id.button.
        View open = root.findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button);
        assertFalse(open.isEnabled());
        // The click goes to the whole remember row, not a checkbox inside it, and a single click
        // is enough to enable the button.
        root.findViewById(R.id.remember_select_layout).performClick();
        assertTrue(open.isEnabled());
        open.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof DoorbellConfig1Fragment);
    }
}
