/*
 * Opens the info page with only a site id in the params, checks the title, then taps the
 * right-hand image. The next started activity, taken from the shadow, must be RemarkSiteActivity.
 * The hand-off goes through RemarkSiteActivity's static fields rather than intent extras: the
 * result launcher is this activity and the site model is the same object.
 */
package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.remark.RemarkSiteActivity;

/** A site's info page, as the universal router opens it ("/site/infos" with the site id); its edit icon opens the site's edit form. */
@RunWith(RobolectricTestRunner.class)
public class SiteDetailInfoActivityTest {

    @Test
    public void theEditIconOpensTheEditForm() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteDetailInfoActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        SiteDetailInfoActivity activity = Robolectric.buildActivity(SiteDetailInfoActivity.class, intent).setup().get();
        // The title is compared with the localized resource, not with a literal string.
        assertEquals(activity.getString(R.string.kOSCVGSiteInfo), activity.titleText.getText().toString());

        activity.rightImage.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemarkSiteActivity.class.getName(), next.getComponent().getClassName());
        // assertSame checks identity, so both the launcher and the site object must be the very
        // instances the info page holds.
        assertSame(activity, RemarkSiteActivity.mResultLauncher);
        assertSame(activity.getSiteModel(), RemarkSiteActivity.mSiteModel);
    }
}
