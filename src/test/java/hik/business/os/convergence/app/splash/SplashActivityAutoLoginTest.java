/*
 * Puts a saved login on the phone, then starts the splash screen from the manifest's launch
 * intent. After draining the main looper, it checks two things: that the login state is set, and
 * that the next screen is the main Flutter activity.
 */
package hik.business.os.convergence.app.splash;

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
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.ep2.activity.MainFlutterActivity;

/** A later start: the login that an earlier start saved logs in again by itself, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityAutoLoginTest {

    @Test
    public void aSavedLoginLogsInAgainAndOpensTheMainScreen() throws Exception {
        // This runs before the splash is built, so the saved login is already in place when the
        // start logic reads it.
        SavedLogin.leaveOnThePhone();

        // The package manager supplies the intent, so the manifest's launcher entry is exercised
        // rather than a hand-named class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // This drains work posted to the main looper during start; both checks below depend on it.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LoginServer.getInstance().isLogin());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
    }
}
