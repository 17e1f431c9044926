/*
 * Builds the activity with universal params whose siteModel value is itself a JSON string. It then
 * reads the web view's last loaded URL from its shadow. The expected URL fragment carries lat 30.5
 * and lng 114.3 copied from that site, plus readOnly=true.
 */
package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;

/** A site's basic info page, as the universal router opens it ("/site/siteBasicInfo" with the site): the map page loads at the site's place. */
@RunWith(RobolectricTestRunner.class)
public class SiteBaseInfoActivityTest {

    @Test
    public void theMapOpensAtTheSitesCoordinates() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteBaseInfoActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR",
                        "{\"siteModel\":\"{\\\"id\\\":\\\"site-1\\\",\\\"latitude\\\":30.5,\\\"longitude\\\":114.3}\"}");
        SiteBaseInfoActivity activity = Robolectric.buildActivity(SiteBaseInfoActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.mWebView.getVisibility());
        String url = shadowOf(activity.mWebView).getLastLoadedUrl();
        // The URL doubles as the assert message, so a failure shows what was loaded; contains is
        // used because the test does not fix the part of the URL before SiteMap.
        assertTrue(url, url.contains("SiteMap/index.html#/set/?lat=30.5&lng=114.3&readOnly=true"));
        // A fragment tagged with the activity's class name must have been added during setup.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SiteBaseInfoActivity") != null);
    }
}
