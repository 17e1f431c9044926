/*
 * Builds the arming group list from a plain intent and taps its add button. It checks that the
 * activity started for a result is the new group page with request code 100.
 */
package hik.business.os.convergence.feature.device.arming;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;

/** The arming group list, as the app menu opens it (AppMenuDelegateImpl / HPCEntryImpl: a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class ArmingGroupListActivityTest {

    @Test
    public void theAddButtonOpensAddGroupForItsResult() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArmingGroupListActivity.class);
        ArmingGroupListActivity activity = Robolectric.buildActivity(ArmingGroupListActivity.class, intent).setup().get();

        // The start is recorded without idling the looper, so the click's handling runs inside
        // performClick.
        activity.getBinding().addGroup.performClick();
        // The shadow pairs the recorded intent with its request code, so both are checked from one
        // entry.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddGroupActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }
}
