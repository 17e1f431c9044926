package hik.common.os.axalarmmodule.config.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.utils.AlarmUtil;

/** The PIR camera capture test, opened as the detector page / web config opens it: a capture task left by an earlier visit is resumed, and when its status can't be read (offline) the page returns to its start state. */
@RunWith(RobolectricTestRunner.class)
public class PircamCaptureTestActivityTest {

    @Test
    public void aResumedTaskThatFailsReturnsToStart() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // what PircamCaptureTestPresenter.startCapture saves once the device accepted a task
        String userName = AlarmDeviceRuntimeRegistry.INSTANCE.dataManager("Q12345678").getUserName();
        AlarmUtil.INSTANCE.saveCaptureTaskId(host, userName, "Q12345678", "0123456789abcdef0123456789abcdef", "S100");
        // DetectorStatusActivity (app type 2): PircamCaptureTestActivity.start(serialNumber, deviceId, this)
        PircamCaptureTestActivity.Companion.start("S100", new DeviceId("Q12345678", "Q12345678"), host);
        Intent intent = shadowOf(host).getNextStartedActivity();

        PircamCaptureTestActivity page = Robolectric.buildActivity(PircamCaptureTestActivity.class, intent).setup().get();
        View testing = page.findViewById(R.id.testingLl);
        for (int i = 0; i < 200 && testing.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, testing.getVisibility());
        assertTrue(page.findViewById(R.id.btn_start).isEnabled());
    }
}
