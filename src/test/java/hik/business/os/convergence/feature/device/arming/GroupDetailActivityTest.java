/*
 * Logs in, then creates the group detail screen from an intent carrying a group id and a name. It
 * checks that the id is read back, that the name becomes the title bar text, and that both arming
 * buttons start disabled.
 */
package hik.business.os.convergence.feature.device.arming;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton;

/** An arming group's detail, with the extras that the group list's row tap puts ("group_id", "name_key"). */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    @Test
    public void theGroupsNameIsTheTitleAndTheArmingButtonsWaitForItsState() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("group_id", "group-1").putExtra("name_key", "Ground floor");
        // Only create() runs, not setup(), so the checks see the state right after onCreate,
        // before any later lifecycle step could change the buttons' status.
        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, intent).create().get();

        assertEquals("group-1", activity.getId());
        assertEquals("Ground floor", activity.getBinding().titleBar.getTitle().toString());
        assertEquals(ArmingActionButton.Status.Disabled, activity.getBinding().armingAtHome.getStatus());
        assertEquals(ArmingActionButton.Status.Disabled, activity.getBinding().disarming.getStatus());
    }
}
