package hik.business.os.convergence.feature.site.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

/**
 * The site edit form, as the site info page's edit icon opens it (the site handed over in its static fields):
 * it shows the site, and refuses an invalid owner email before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class RemarkSiteActivityTest {

    @Test
    public void showsTheSiteAndRefusesAnInvalidEmail() throws Exception {
        SavedLogin.logInAtStart();

        SiteModel site = new SiteModel();
        site.setId("site-1");
        site.setSiteName("Shop");
        site.setSiteStreet("1 Main St");
        RemarkSiteActivity.mSiteModel = site;
        RemarkSiteActivity.mResultLauncher = null;
        RemarkSiteActivity activity = Robolectric.buildActivity(RemarkSiteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemarkSiteActivity.class)).setup().get();

        assertEquals("Shop", activity.parkNameEt.getText().toString());
        assertEquals("1 Main St", activity.addressStreetEdit.getText().toString());

        activity.siteOwnerEmailEt.setText("not-an-email");
        activity.updateSiteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.kOSCVGInvalidEmail), toast.getText().toString());
        assertFalse(activity.isFinishing());

        // a site with time sync off starts off and the first tap turns it on
        site.setTimeSync(false);
        RemarkSiteActivity syncOff = Robolectric.buildActivity(RemarkSiteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemarkSiteActivity.class)).setup().get();
        assertFalse(syncOff.isTimeSyncSelect);
        assertFalse(syncOff.synchronizationSelectIv.isSelected());
        syncOff.synchronizationSelectLayout.performClick();
        assertTrue(syncOff.isTimeSyncSelect);
        assertTrue(syncOff.synchronizationSelectIv.isSelected());
    }
}
