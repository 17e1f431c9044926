package hik.business.os.convergence.feature.site.transfer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyOrOtherActivity;
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity;

/** The site-allocation sheet, as the transfer's my-devices list (opened from the site-config step) opens it from its allocation row: titled, with the current choice (same site) marked. */
@RunWith(RobolectricTestRunner.class)
public class SiteAllocationFragmentTest {

    @Test
    public void marksTheCurrentAllocation() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferSiteConfigActivity.class)
                .putStringArrayListExtra("select_device_list", new ArrayList<>(Arrays.asList("DS-1")))
                .putExtra("KEY_FROM_HC_GUIDE", false)
                .putExtra("hcType", 0)
                .putExtra("ADD_DEVICE_FAIL_REASON", false);
        TransferSiteConfigActivity config = Robolectric.buildActivity(TransferSiteConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        config.findViewById(R.id.my_device_ll).performClick();
        SiteMyOrOtherActivity activity = Robolectric.buildActivity(SiteMyOrOtherActivity.class,
                shadowOf(config).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.kOSCVGSameSite), activity.allocationText.getText().toString());

        activity.allocationText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteAllocationFragment sheet = activity.allocationFragment;
        assertEquals(activity.getString(R.string.kOSCVGSiteAllocation),
                ((android.widget.TextView) sheet.rootView.findViewById(R.id.titleTv)).getText().toString());
        assertNotNull(sheet.sameSiteAllocationView.getCompoundDrawables()[2]);
        assertNull(sheet.autoAllocationView.getCompoundDrawables()[2]);
    }
}
