package hik.business.os.convergence.feature.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;

/**
 * The welcome screen, as the launcher opens it on an auto-login (Intent(this, WelcomeActivity)):
 * after its one-second fade and two seconds more it opens the login guide on the identity choice.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void afterTheFadeItOpensTheGuideOnTheIdentityChoice() throws Exception {
        SavedLogin.logInAtStart();

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterLoginGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("select_identity", false));
    }
}
