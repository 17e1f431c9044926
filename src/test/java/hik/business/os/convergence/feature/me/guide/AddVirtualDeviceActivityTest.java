/*
 * Opens the demo device page through AddVirtualDeviceActivity.start from a bare host activity and
 * builds the page from the intent that start fired, so the site id arrives the way the helper
 * packs it. After the add button is clicked and the main looper is drained, the account
 * preferences' "demo_device_site" string set must contain "site-1".
 */
package hik.business.os.convergence.feature.me.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callback6.AccountPrefs;
import hik.business.os.convergence.app.SavedLogin;

/** The demo device page, opened through its start helper as the manual / scan add screens open it. */
@RunWith(RobolectricTestRunner.class)
public class AddVirtualDeviceActivityTest {

    @Test
    public void addingTheDemoDeviceRemembersTheSite() throws Exception {
        SavedLogin.logInAtStart();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddVirtualDeviceActivity.start(host, "site-1");
        // The captured intent is exactly what start built for "site-1", extras included.
        Intent intent = shadowOf(host).getNextStartedActivity();
        AddVirtualDeviceActivity activity = Robolectric.buildActivity(AddVirtualDeviceActivity.class, intent).setup().get();
        assertEquals("E12345678(Demo Serial)", activity.getBinding().serialNo.getText().toString());

        activity.getBinding().addDeviceButton.performClick();
        // Idling runs whatever the click posted to the main looper before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The null default makes a preference that was never written fail with an exception rather
        // than an assertion.
        assertTrue(AccountPrefs.getInstance().getPreferences().getStringSet("demo_device_site", null).contains("site-1"));
    }
}
