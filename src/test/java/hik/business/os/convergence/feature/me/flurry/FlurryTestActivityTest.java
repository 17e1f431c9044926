/*
 * Drives the analytics log screen under Robolectric after a saved login, with one entry added to
 * the EventStatisticsLog singleton before the screen is built from a new-task intent. The clear
 * button must empty both the screen's adapter and the shared log history. The float button must
 * then start the overlay-permission settings page for a result, because the test environment
 * grants no overlay permission. The entry has to be added before setup, or the first item-count
 * check has no rows to see.
 */
package hik.business.os.convergence.feature.me.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.eventstatistics.local.EventStatisticsLog;

/** The analytics log screen, opened from the floating analytics button, asks for the overlay permission before floating. */
@RunWith(RobolectricTestRunner.class)
public class FlurryTestActivityTest {

    @Test
    public void floatingWithoutOverlayPermissionOpensItsSetting() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // the floating analytics button (DialogCloseListener kind 19), from FloatingWindowService
        Intent intent = new Intent(application, FlurryTestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The entry is added before the activity is built so that the adapter's first load has at
        // least one row to show.
        EventStatisticsLog.getInstance().addLog("tap");
        FlurryTestActivity screen = Robolectric.buildActivity(FlurryTestActivity.class, intent).setup().get();

        assertTrue(screen.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.fab_clear).performClick();
        assertEquals(0, screen.getAdapter().getItemCount());
        // Clearing reaches the singleton's history as well as the adapter, so a screen opened
        // again later starts empty.
        assertTrue(EventStatisticsLog.getInstance().getLogHistory().isEmpty());

        screen.findViewById(R.id.fab_float).performClick();

        // The permission page is opened for a result with request code 1, and its data string is
        // "package:" followed by the application's package name, so the settings page opens on
        // this app.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + application.getPackageName(), request.intent.getDataString());
    }
}
