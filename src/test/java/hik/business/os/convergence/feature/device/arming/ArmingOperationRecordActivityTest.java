/*
 * Opens the arming record through RouterFacade from a bare host activity and checks that the start
 * used request code 11. It then builds the record page from that intent. After about two seconds
 * of sleeping and draining the main looper, it checks that the page kept the task id and its list
 * has no rows.
 */
package hik.business.os.convergence.feature.device.arming;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.router.RouterFacade;
import hik.business.os.convergence.app.SavedLogin;

/** An arming operation's record, opened through RouterFacade.openArmingRecord as the push message's trampoline opens it. */
@RunWith(RobolectricTestRunner.class)
public class ArmingOperationRecordActivityTest {

    @Test
    public void theRecordOpensForItsTaskAndWaitsForTheResult() throws Exception {
        SavedLogin.logInAtStart();

        // A plain Activity is enough as host, since the test only reads what it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.openArmingRecord(host, "task-1", "Ground floor");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        ArmingOperationRecordActivity activity =
                Robolectric.buildActivity(ArmingOperationRecordActivity.class, started.intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getId$convergence is the Java-visible getter Kotlin generates for an internal property,
        // with the module name appended.
        assertEquals("task-1", activity.getId$convergence());
        // no record has come: no failed device is listed
        assertEquals(0, activity.getBinding().list.getAdapter().getItemCount());
    }
}
