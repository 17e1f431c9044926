/*
 * Checks that the manifest's Application is App and that the launch intent targets the splash
 * screen. It then starts that screen, drains the main looper, and expects exactly one started
 * activity, the user-info consent screen, with the splash still open.
 */
package hik.business.os.convergence.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.account.userinfocollection.UserInfoCollectionActivity;

/** The start: the manifest's Application, then its launcher, as on a first start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aFirstStartRunsTheAppThenAsksForTheUserInfoConsent() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application before the test body, so App.onCreate has
        // already run here.
        assertTrue(application instanceof App);
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Without this idle, work the start posts to the main looper would not have run, and no
        // started activity could be seen yet.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the intent it returns from Robolectric's queue, which is
        // why the later null check proves no second start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserInfoCollectionActivity.class.getName(), next.getComponent().getClassName());
        // The splash stays under the consent screen rather than finishing.
        assertFalse(splash.isFinishing());
        // the start's later checks open no second consent screen
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
