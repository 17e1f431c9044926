package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity;

/**
 * The site transfer tests' common start: logged in at the launcher, and the transfer's site-config step
 * opened with the extras that DeviceListActivity.navigateToNext gives.
 */
public final class SiteTransferStart {

    private SiteTransferStart() {
    }

    /** TransferSiteConfigActivity for the chosen device DS-1, set up and idle. */
    public static TransferSiteConfigActivity siteConfig() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferSiteConfigActivity.class)
                .putStringArrayListExtra("select_device_list", new ArrayList<>(Arrays.asList("DS-1")))
                .putExtra("KEY_FROM_HC_GUIDE", false)
                .putExtra("hcType", 0)
                .putExtra("ADD_DEVICE_FAIL_REASON", false);
        TransferSiteConfigActivity activity = Robolectric.buildActivity(TransferSiteConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
