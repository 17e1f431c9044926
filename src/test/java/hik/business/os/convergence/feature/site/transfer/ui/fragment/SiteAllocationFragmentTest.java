/*
 * Reaches the my-devices list by clicking the site-config step's row and building the intent it
 * started. It then opens the allocation sheet from the list's allocation text and checks the
 * sheet's title and which option has the check mark. The sheet is read from the activity's
 * allocationFragment field, so that field must be set when the sheet is shown.
 */
package hik.business.os.convergence.feature.site.transfer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SiteTransferStart;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyOrOtherActivity;
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity;

/** The site-allocation sheet, as the transfer's my-devices list (opened from the site-config step) opens it from its allocation row: titled, with the current choice (same site) marked. */
@RunWith(RobolectricTestRunner.class)
public class SiteAllocationFragmentTest {

    @Test
    public void marksTheCurrentAllocation() throws Exception {
        TransferSiteConfigActivity config = SiteTransferStart.siteConfig();
        // This click also sets the list's static showMyDevices flag to true, as the site-config
        // test shows.
        config.findViewById(R.id.my_device_ll).performClick();
        SiteMyOrOtherActivity activity = Robolectric.buildActivity(SiteMyOrOtherActivity.class,
                shadowOf(config).getNextStartedActivity()).setup().get();
        // The allocation text shows the current choice, which starts as same site.
        assertEquals(activity.getString(R.string.kOSCVGSameSite), activity.allocationText.getText().toString());

        activity.allocationText.performClick();
        // Idles so that the sheet's fragment transaction has run and its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        SiteAllocationFragment sheet = activity.allocationFragment;
        assertEquals(activity.getString(R.string.kOSCVGSiteAllocation),
                ((android.widget.TextView) sheet.rootView.findViewById(R.id.titleTv)).getText().toString());
        // Index 2 of getCompoundDrawables is the end (right) drawable: the marked option has one
        // and the other option has none.
        assertNotNull(sheet.sameSiteAllocationView.getCompoundDrawables()[2]);
        assertNull(sheet.autoAllocationView.getCompoundDrawables()[2]);
    }
}
