/*
 * Opens the install-permission screen the way AppContext.requestInstallApkPermission does: the
 * result callback is set first, then a plain intent is sent to the screen. It checks the settings
 * request the screen starts. It then feeds that request back a RESULT_OK and expects exactly one
 * true answer, a cleared callback and a finishing screen.
 */
package hik.business.os.convergence.app.update.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import kotlin.Unit;

/** The install-permission screen (AppContext.requestInstallApkPermission) opens the unknown-sources settings and reports the grant once. */
@RunWith(RobolectricTestRunner.class)
public class InstallApkPermissionActivityTest {

    @Test
    public void aGrantInTheSettingsIsReportedOnceAndTheScreenCloses() throws Exception {
        // The request is made from a logged-in app, as SavedLogin.logInAtStart leaves it.
        Intent main = SavedLogin.logInAtStart();
        List<Boolean> answers = new ArrayList<>();
        // AppContext.requestInstallApkPermission: resultCallback first, then Intent(currentActivity, InstallApkPermissionActivity)
        InstallApkPermissionUtils.INSTANCE.setResultCallback(granted -> { answers.add(granted); return Unit.INSTANCE; });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallApkPermissionUtils.InstallApkPermissionActivity.class);

        // setup() runs the screen's lifecycle through resume, and the settings request is started
        // during that.
        InstallApkPermissionUtils.InstallApkPermissionActivity screen =
                Robolectric.buildActivity(InstallApkPermissionUtils.InstallApkPermissionActivity.class, intent).setup().get();

        // This pops the one startActivityForResult the screen made; the returned entry holds the
        // intent and its request code.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // The package: URI scopes the unknown-sources settings page to this app alone.
        assertEquals("package:" + screen.getPackageName(), settings.intent.getDataString());
        assertEquals(1000, settings.requestCode);
        // The intent given here is matched against the recorded request, so the result reaches
        // onActivityResult with request code 1000.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // A list holding exactly one true shows that the grant was reported, and reported only
        // once.
        assertEquals(List.of(true), answers);
        // The callback is cleared after reporting, so a later result finds nothing to call.
        assertNull(InstallApkPermissionUtils.INSTANCE.getResultCallback());
        assertTrue(screen.isFinishing());
    }
}
