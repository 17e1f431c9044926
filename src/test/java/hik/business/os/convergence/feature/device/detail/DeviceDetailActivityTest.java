/*
 * Checks that a device's detail page reads the device again when the time-sync tip's close icon is
 * tapped. The test points the app at a local server that returns a fixed device search answer. It
 * seeds the repository with a site that has time sync on and a device named "Camera" whose
 * time-sync status is false. It then launches the detail page through its launch helper and taps
 * the icon, after which the name on the page must come from the server. The server sits in
 * try-with-resources, so it is closed even when an assertion fails.
 */
package hik.business.os.convergence.feature.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/**
 * A device's detail page: opening it asks the cloud to refresh the device's status; the close icon
 * of the time-sync tip reads the device again from its site and shows what the cloud now holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    @Test
    public void theTimeSyncTipReloadsTheDevice() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The search answer names the device "Porch camera", which differs from the seeded
            // "Camera", so a changed name shows that the page used the server's data and not the
            // repository copy.
            server.answer("/hpp/site/device/v2/devices/search", "{\"errorCode\":\"0\",\"data\":{\"list\":[{\"deviceSerial\":\"Q12345678\","
                    + "\"deviceName\":\"Porch camera\",\"deviceOnlineStatus\":\"1\"}]}}");
            SavedLogin.logInAtStart();
            SavedLogin.site("site-1", "Home");
            // Time sync is turned on for the site while the device's status stays false; this
            // pairing sets up the time-sync tip whose icon the test taps.
            RepositoryManager.getInstance().getSiteDataById("site-1").setTimeSync(true);
            SiteDeviceModel device = new SiteDeviceModel();
            device.setSiteId("site-1");
            device.setDeviceSerial("Q12345678");
            device.setDeviceName("Camera");
            device.setDeviceOnlineStatus("1");
            device.setTimeSyncStatus(false);
            RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);
            // A bare FragmentActivity launches the page. Robolectric records the intent that
            // launch starts, and getNextStartedActivity hands that intent to the real detail
            // activity build.
            FragmentActivity siteList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DeviceDetailActivity.launch(siteList, device, true, false, null, false, false);
            DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class,
                    shadowOf(siteList).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Camera", page.deviceNameText.getText().toString());

            page.ivNetworkArrow.performClick();
            // The reload finishes asynchronously, so this loop polls up to 100 times, 100 ms apart
            // (about ten seconds). Each round idles the main looper so that posted UI updates run,
            // and the loop stops as soon as the name matches.
            for (int i = 0; i < 100 && !"Porch camera".contentEquals(page.deviceNameText.getText()); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("Porch camera", page.deviceNameText.getText().toString());
            // Index 0 fails the test if no refresh request was recorded; the request body must
            // name the device's serial.
            assertTrue(server.requests("/hpp/deviceaccess/v1/devicestatus/refresh").get(0).body.contains("Q12345678"));
        }
    }
}
