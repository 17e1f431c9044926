/*
 * Starts DeviceUpgradeConfigActivity through startAutoUpgradeActivity, as the web config's upgrade
 * jump does, and replays the recorded intent into a real activity. The test taps the auto-upgrade
 * switch for a host not known online. It then expects a PromptDialog fragment to have been added
 * to the activity's fragment manager.
 */
package hik.common.os.axalarmmodule.setting.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

/** The auto-upgrade settings, opened as the web config's upgrade-config jump opens them: for a host that is not known online, turning auto upgrade on is answered by the offline dialog. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeConfigActivityTest {

    @Test
    public void switchingOnAnOfflineHostShowsTheOfflineDialog() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AXPROWebConfigActivity.onUpgradeConfig: DeviceUpgradeConfigActivity.startAutoUpgradeActivity(this, deviceId)
        DeviceUpgradeConfigActivity.Companion.startAutoUpgradeActivity(host, new DeviceId("Q12345678", "Q12345678"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Checks the intent's target class before the activity is built from it.
        assertEquals(DeviceUpgradeConfigActivity.class.getName(), intent.getComponent().getClassName());

        DeviceUpgradeConfigActivity page = Robolectric.buildActivity(DeviceUpgradeConfigActivity.class, intent).setup().get();
        // Runs setup's posted work so the switch is in its loaded state before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        IOSSwitch autoUpgrade = page.findViewById(R.id.auto_upgrade_switch);
        // performClick goes through the switch's own click handling, as a user tap would.
        autoUpgrade.performClick();
        // Commits any fragment transaction the click posted before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Any PromptDialog among the activity's fragments satisfies the test; which message it
        // shows is not checked.
        PromptDialog dialog = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) dialog = (PromptDialog) f;
        }
        assertNotNull(dialog);
    }
}
