/*
 * Starts the app-to-app login activity and checks the ACTION_VIEW intent it starts on creation.
 * Its URI is built from the extras: the scheme from HC_SCHEME, the host login, the activity's own
 * identity key, needAuthCode as text, and a host parameter whose value is not checked.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-to-app login hands the login request on to the app that handles the auth scheme. */
@RunWith(RobolectricTestRunner.class)
public class HCLoginActivityTest {

    @Test
    public void theLoginIsHandedToTheAuthSchemeWithThePageKey() {
        // As HcLoginLauncher.launchHcLogin builds it (started for a result).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HCLoginActivity.class)
                .putExtra("needAuthCode", true)
                .putExtra("HC_SCHEME", "hikconnectauth")
                .putExtra("HC_TYPE", 0);

        HCLoginActivity activity = Robolectric.buildActivity(HCLoginActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, so a start posted there is
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        Uri uri = next.getData();
        assertEquals("hikconnectauth", uri.getScheme());
        assertEquals("login", uri.getHost());
        assertEquals(activity.getIdentityKey(), uri.getQueryParameter("identityKey"));
        // The boolean extra true appears in the URI as the text "true".
        assertEquals("true", uri.getQueryParameter("needAuthCode"));
        assertTrue(uri.getQueryParameterNames().contains("host"));
    }
}
