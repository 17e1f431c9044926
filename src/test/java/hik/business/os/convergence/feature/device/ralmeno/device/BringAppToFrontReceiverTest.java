package hik.business.os.convergence.feature.device.ralmeno.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.splash.SplashActivity;

/** The tap on an upgrade notification (a broadcast to this receiver) brings the app up at its launcher. */
@RunWith(RobolectricTestRunner.class)
public class BringAppToFrontReceiverTest {

    @Test
    public void theTapStartsTheLauncherInANewTask() {
        Application application = RuntimeEnvironment.getApplication();
        // As the system delivers the notification's broadcast: the application context, the explicit intent.
        new BringAppToFrontReceiver().onReceive(application, new Intent(application, BringAppToFrontReceiver.class));

        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
