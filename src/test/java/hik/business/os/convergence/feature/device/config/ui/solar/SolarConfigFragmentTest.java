/*
 * Builds a device model typed SOLAR and opens DeviceConfigActivity with the four-argument open
 * (true, 0, true). It then checks the first page, which appears without any user action. Next it
 * ticks the confirmation image, presses the now-enabled button and advances the main looper one
 * second so the next fragment transaction runs. Finally it checks that the container holds the
 * registration page and that the activity is still alive.
 */
package hik.business.os.convergence.feature.device.config.ui.solar;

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

import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

/** The solar camera's set-up page: a solar preset (as the scan add types a solar model) opens SolarConfigFragment titled for the solar device's initialisation; ticking the confirmation image enables its button, which goes on to the platform registration. */
@RunWith(RobolectricTestRunner.class)
public class SolarConfigFragmentTest {

    @Test
    public void theSolarPresetOpensTheGuideAndGoesOnToRegistration() throws Exception {
        AddDeviceModel model = DeviceConfigStart.device(null);
        // The type must be set before open, because the asserted first fragment is chosen at
        // start-up from this model.
        model.setDeviceType(HCCDeviceType.SOLAR);
        DeviceConfigActivity page = DeviceConfigStart.open(model, true, 0, true);

        Fragment solar = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(solar instanceof SolarConfigFragment);
        View root = solar.requireView();
        assertEquals(page.getString(R.string.kOSCVGSalorDeviceInit),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        View next = root.findViewById(R.id.solar_config_button).findViewById(R.id.button);
        // Clicking the image is the only step before the isEnabled check, so the button's enabled
        // state follows the tick.
        root.findViewById(R.id.select_image).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        // idleFor lets posts delayed by up to one second run, whereas a plain idle would only run
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof RegisterEzPlatformFragment);
        // isFinishing being false shows that moving on did not close the activity.
        assertFalse(page.isFinishing());
    }
}
