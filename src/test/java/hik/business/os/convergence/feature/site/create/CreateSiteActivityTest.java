/*
 * Starts from the logged-in main screen, calls the create-site entry point and builds the form
 * from the intent it started. It then clicks the time zone field and checks that the picker intent
 * carries the zone text shown on the form, trimmed.
 */
package hik.business.os.convergence.feature.site.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.callbacks7.AppCallbacks;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.create.ui.TimeZoneActivity;
import hik.business.os.ep2.activity.MainFlutterActivity;

/** The create-site form, as startCreateSite opens it; its time zone field opens the zone picker on the zone shown. */
@RunWith(RobolectricTestRunner.class)
public class CreateSiteActivityTest {

    @Test
    public void theFormOpensTheTimeZonePickerOnItsZone() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        // the home page's "add site" action
        CreateSiteActivity.startCreateSite(home, new AppCallbacks(19));
        // The form is built from the intent startCreateSite started, so the launch extras match
        // those of the real entry point.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CreateSiteActivity activity = Robolectric.buildActivity(CreateSiteActivity.class, intent).setup().get();

        // The title text lives inside an included title layout, so it is found in two lookups.
        TextView title = activity.findViewById(R.id.create_site_title).findViewById(R.id.hi_portal_title_text);
        assertEquals(activity.getString(R.string.kOSCVGCreateNewSite), title.getText().toString());
        String zone = activity.timeZoneView.getText().toString().trim();
        // A non-empty zone shows the form already shows a zone before any choice is made.
        assertFalse(zone.isEmpty());

        activity.timeZoneView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeZoneActivity.class.getName(), next.getComponent().getClassName());
        // The picker receives the shown zone, so it can open on the zone the form already
        // displays.
        assertEquals(zone, next.getStringExtra("time_zone_select_key"));
    }
}
