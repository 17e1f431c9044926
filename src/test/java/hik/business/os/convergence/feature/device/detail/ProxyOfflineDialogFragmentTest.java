/*
 * Checks the offline-reason sheet on a device detail page. A device with proxy type 1, proxy
 * status 2 and online status "0" is put into the repository, and the detail page is launched for
 * it through its launch helper. A tap on the logo then opens ProxyOfflineDialogFragment. The
 * sheet's title and tip must be the reason-2 and tip-2 strings, and its confirm button removes it.
 */
package hik.business.os.convergence.feature.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The offline-reason sheet of a proxy channel's detail page: an offline proxy device (status 2) shows the logo; tapping it opens ProxyOfflineDialogFragment with reason 2 and its tip; confirm closes it. */
@RunWith(RobolectricTestRunner.class)
public class ProxyOfflineDialogFragmentTest {

    @Test
    public void theOfflineLogoShowsTheReason() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity siteList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setProxyType(1);
        // Proxy status 2 goes with kOSCVGProxyOfflineReason2 and kOSCVGProxyOfflineTip2 in the
        // assertions below; changing this value changes which strings the sheet must show.
        device.setProxyStatus(2);
        device.setDeviceOnlineStatus("0");
        // the site's device list as the site page leaves it in the repository
        RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);
        DeviceDetailActivity.launch(siteList, device, true, false, null, false, false);
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(siteList).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page must stay open for this device; if it finished during setup, there would be no
        // logo left to tap.
        assertFalse(page.isFinishing());

        // Each click is followed by idling the main looper, so the fragment transaction that adds
        // or removes the sheet runs before the assertions.
        page.ivLogo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProxyOfflineDialogFragment sheet = page.getProxyOfflineDialog();
        // Both strings are read from the page's resources, so the check holds in any locale.
        assertEquals(page.getString(R.string.kOSCVGProxyOfflineReason2), sheet.title.getText().toString());
        assertEquals(page.getString(R.string.kOSCVGProxyOfflineTip2), sheet.tip.getText().toString());
        sheet.requireView().findViewById(R.id.proxy_offline_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirm, the sheet is no longer attached to the page.
        assertFalse(sheet.isAdded());
    }
}
