package hik.business.os.convergence.feature.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The proxy channel sheet of a device's detail page: tapping the proxy channel row opens ProxyChannelDialogFragment for that device, which asks for its channels (offline the request fails: refreshing stops, no channel listed); its close button dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class ProxyChannelDialogFragmentTest {

    @Test
    public void theChannelRowOpensTheRefreshingSheet() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity siteList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceOnlineStatus("1");
        // the site's device list as the site page leaves it in the repository
        RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);
        DeviceDetailActivity.launch(siteList, device, true, false, null, false, false);
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(siteList).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.proxyChannelLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProxyChannelDialogFragment sheet = page.getProxyChannelDialog();
        assertTrue(sheet.isAdded());
        assertEquals("Q12345678", sheet.getDeviceSerial());
        // offline the channel request fails: the sheet stops refreshing and lists no channel
        for (int i = 0; i < 100 && sheet.refreshLayout.isRefreshing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(sheet.refreshLayout.isRefreshing());
        assertEquals(0, sheet.adapter.getItemCount());
        sheet.requireView().findViewById(R.id.proxy_channel_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
