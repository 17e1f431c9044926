package hik.business.os.convergence.feature.device.config.ui.solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

/** The solar camera's set-up page: a solar preset (as the scan add types a solar model) opens SolarConfigFragment titled for the solar device's initialisation; ticking the confirmation image enables its button, which goes on to the platform registration. */
@RunWith(RobolectricTestRunner.class)
public class SolarConfigFragmentTest {

    @Test
    public void theSolarPresetOpensTheGuideAndGoesOnToRegistration() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        model.setDeviceType(HCCDeviceType.SOLAR);
        DeviceConfigActivity.start(home, true, model, 0, null, true);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment solar = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(solar instanceof SolarConfigFragment);
        View root = solar.requireView();
        assertEquals(page.getString(R.string.kOSCVGSalorDeviceInit),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        View next = root.findViewById(R.id.solar_config_button).findViewById(R.id.button);
        root.findViewById(R.id.select_image).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof RegisterEzPlatformFragment);
        assertFalse(page.isFinishing());
    }
}
