package hik.common.os.axalarmmodule.config.zone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;

/** A zone's settings, opened as the detector's status page opens them: when the zone's data can't be loaded (offline) the retry page replaces the option list. */
@RunWith(RobolectricTestRunner.class)
public class DefendZoneConfigActivityTest {

    @Test
    public void aFailedLoadShowsTheRetryPage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo detector = new ExtDeviceInfo();
        detector.setSerialNumber("S100");
        // DetectorStatusActivity: DefendZoneConfigActivity.startActivity(this, deviceId, it)
        DefendZoneConfigActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), detector, null);
        Intent intent = shadowOf(host).getNextStartedActivity();

        DefendZoneConfigActivity page = Robolectric.buildActivity(DefendZoneConfigActivity.class, intent).setup().get();
        View options = page.findViewById(R.id.zoneOptionRv);
        for (int i = 0; i < 200 && options.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, options.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.alarm_load_error_page_axalarmmodule).getVisibility());
    }
}
