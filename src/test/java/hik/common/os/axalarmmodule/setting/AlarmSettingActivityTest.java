/*
 * Opens AlarmSettingActivity through its companion enter call, as the device status page does, and
 * confirms that the recorded intent targets it. It then builds that activity for a host the
 * platform does not report online. After one looper drain, the offline prompt must be visible and
 * the user-management and maintenance rows must be gone.
 */
package hik.common.os.axalarmmodule.setting;

import static org.junit.Assert.assertEquals;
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
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** The host settings, opened as the status page's settings entry opens them: a host the platform doesn't know online shows the offline prompt and hides user management and maintenance. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest {

    @Test
    public void anOfflineHostShowsTheOfflinePrompt() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AlarmDeviceStatusActivity: AlarmSettingActivity.enter(activity, activity.deviceId)
        AlarmSettingActivity.Companion.enter(host, new DeviceId("Q12345678", "Q12345678"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A wrong target class fails here instead of when the page is built.
        assertEquals(AlarmSettingActivity.class.getName(), intent.getComponent().getClassName());

        AlarmSettingActivity page = Robolectric.buildActivity(AlarmSettingActivity.class, intent).setup().get();
        // Applies any visibility changes posted during setup before the checks read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.offline_prompt).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_user_manage).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_maintenance).getVisibility());
    }
}
