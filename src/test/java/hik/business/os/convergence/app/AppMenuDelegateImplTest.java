package hik.business.os.convergence.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity;
import hik.common.hi.framework.manager.HiMenuManager;

/** The app's menu delegate as the Hi framework's menu manager asks it: the batch arm/disarm entry opens the arming group list. */
@RunWith(RobolectricTestRunner.class)
public class AppMenuDelegateImplTest {

    @Test
    public void theBatchArmEntryOpensTheArmingGroupList() {
        // The host must be an Activity; an account screen needs no login.
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();

        // HiMenuManager asks each IHiMenuDelegate it finds in the app's modules until one handles the key.
        assertTrue(HiMenuManager.getInstance().startMenuActivity(host, "BATCH_ARM_DISARM"));

        // The arming list needs a login: its intent is checked, the screen not created.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArmingGroupListActivity.class.getName(), next.getComponent().getClassName());

        // With no one logged in, the remote batch config entry is handled and opens nothing.
        assertTrue(HiMenuManager.getInstance().startMenuActivity(host, "REMOTE_BATCH_CONFIG"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
