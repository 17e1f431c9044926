/*
 * Logs in from a saved session, then builds and fully sets up the About screen from the same
 * explicit intent the settings row uses. It checks the version line, the title bar text and the
 * privacy-protection row. The privacy page is only checked through the start the click records; it
 * is not created.
 */
package hik.business.os.convergence.feature.me.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The About screen, opened from the settings' About row, shows the app version and opens privacy protection. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensPrivacyProtection() throws Exception {
        // The returned intent is not read again; the test relies only on this call having run
        // before the screen is built.
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // SettingsActivity's About row: Intent(this, AboutActivity::class.java)
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(application, AboutActivity.class)).setup().get();

        String version = ((TextView) about.findViewById(R.id.hi_portal_about_version)).getText().toString();
        // Only the suffix is fixed, so the text before " build 261123.7" may vary; passing the
        // actual text as the message puts it in any failure report.
        assertTrue(version, version.endsWith(" build 261123.7"));
        assertEquals(about.getString(R.string.kOSCVGAbout),
                ((TextView) about.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());

        about.findViewById(R.id.privacy_protection).performClick();
        // getNextStartedActivity pops the recorded start, so if the click started nothing it
        // returns null and the next line throws.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyProtectionActivity.class.getName(), next.getComponent().getClassName());
    }
}
