/*
 * Logs in with the saved login, then launches AlarmActivity with a device id and the
 * "/offlineNotify" path. It checks that the screen stays open and that the offline-notification
 * string from the localization module's resources is among the texts it shows.
 */
package hik.common.os.alarm.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ComposeText;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.localizablemanagement.R;

/** The alarm module's screen, opened on "/offlineNotify" as AlarmModuleInnerServiceImpl opens it, shows the offline-notification page. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void theOfflineNotifyPathShowsTheOfflineNotificationPage() throws Exception {
        // Logging in first puts the app in the signed-in state before the alarm screen is built.
        Intent main = SavedLogin.logInAtStart();
        // AlarmModuleInnerServiceImpl, Alarm_OfflineNotify_page: deviceId (the host's serial) and path "/offlineNotify"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("deviceId", "AX-0001").putExtra("path", "/offlineNotify");

        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        // Idling runs the main-thread work posted during setup, so the page content is in place
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        // A screen that is not finishing has accepted the deviceId and path extras rather than
        // closing itself.
        assertFalse(alarm.isFinishing());
        List<String> texts = ComposeText.of(alarm);
        // The full text list is the failure message, so a failing run shows every string that was
        // found.
        assertTrue(texts.toString(), texts.contains(alarm.getString(R.string.ax_alarm_offline_noti)));
    }
}
