package hik.common.os.axalarmmodule.status.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;

/** A detector's status page, opened as the host's device list opens it: a detector the host's store no longer holds (nothing loaded) closes the page instead of showing stale status. */
@RunWith(RobolectricTestRunner.class)
public class DetectorStatusActivityTest {

    @Test
    public void aDetectorTheStoreDoesNotHoldClosesThePage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo detector = new ExtDeviceInfo();
        detector.setSerialNumber("S100");
        // DeviceFragment: DetectorStatusActivity.startActivity(ctx, deviceIdObj, it.extDeviceInfo!!)
        DetectorStatusActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), detector, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("S100", intent.getStringExtra("intent_sub_device_serial"));

        DetectorStatusActivity page = Robolectric.buildActivity(DetectorStatusActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
