/*
 * Opens MaintenanceActivity as the host settings' maintenance row does and taps the upgrade row
 * for a host with no known update. The looper is drained after setup and after the click. The
 * expected outcome is the newest-version toast with no activity started.
 */
package hik.common.os.axalarmmodule.setting.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** The host's maintenance page, opened as the host settings' maintenance row opens it: a host with no known update answers the upgrade row with the newest-version toast. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {

    @Test
    public void upgradeWithNoUpdateSaysNewestVersion() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AlarmSettingActivity, R.id.layout_maintenance: MaintenanceActivity.startActivity(this, deviceId)
        MaintenanceActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"));
        Intent intent = shadowOf(host).getNextStartedActivity();

        MaintenanceActivity page = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
        // Lets setup's posted work settle so the click sees the page's loaded state.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.layout_upgrade).performClick();
        // Runs the click's posted work, including the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.version_newest), ShadowToast.getTextOfLatestToast());
        // Equivalent to assertNull: the upgrade row started no page when there was nothing to
        // update.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
