/*
 * Sets up a login, then builds the trampoline with the extras an arming push carries, runs it
 * through setup and drains the looper. It then reads the next activity the application started to
 * check the target class and that the group's id and name were carried over.
 */
package hik.business.os.convergence.feature.pushmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity;
import hik.business.os.convergence.feature.device.arming.vo.ArmingPushMessageViewModel;

/** A tapped arming notification, logged in, opens the group's arming record and the trampoline closes. */
@RunWith(RobolectricTestRunner.class)
public class TrampolineActivityTest {

    @Test
    public void anArmingNotificationOpensTheGroupsArmingRecord() throws Exception {
        // The login comes first because the logged-in routing is the branch under test.
        Intent main = SavedLogin.logInAtStart();
        // The group id and name given here are the values expected back as KEY_ID and KEY_NAME.
        ArmingPushMessageViewModel arming =
                new ArmingPushMessageViewModel("armed", "group-1", "Group 1", "2026-12-16 10:00:00", 1, 0);
        // MyFirebaseMessagingService (arming push): NOTIFICATION_TYPE ARMING, NOTIFICATION_MSG the model
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrampolineActivity.class)
                .putExtra("NOTIFICATION_TYPE", NotifyType.ARMING.getType())
                .putExtra("NOTIFICATION_MSG", arming);

        TrampolineActivity trampoline = Robolectric.buildActivity(TrampolineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is read from the application's shadow, which records starts from any
        // context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArmingOperationRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("group-1", next.getStringExtra("KEY_ID"));
        assertEquals("Group 1", next.getStringExtra("KEY_NAME"));
        // isFinishing shows the trampoline closed itself after forwarding.
        assertTrue(trampoline.isFinishing());
    }
}
