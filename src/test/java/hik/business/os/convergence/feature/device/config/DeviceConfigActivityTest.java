package hik.business.os.convergence.feature.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.app.SavedLogin;

/** The network-config screen, opened as the manual add's "configure network" opens it (MultiCallback: DeviceConfigActivity.start after a failed add, no type yet): it offers the 22-type grid to choose the device type from; back at the root closes it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigActivityTest {

    @Test
    public void asksForTheTypeAndBackCloses() throws Exception {
        hik.business.os.ep2.activity.MainFlutterActivity home = SavedLogin.mainScreen();

        DeviceConfigActivity.start(home, true, DeviceConfigStart.device(null), 2, null, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isAfterAddDeviceFail", false));
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(22, page.deviceTypeList.getAdapter().getCount());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
