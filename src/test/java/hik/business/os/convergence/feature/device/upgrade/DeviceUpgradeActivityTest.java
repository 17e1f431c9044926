/*
 * From the main screen after a saved login, a site device with its serial, model, current version
 * and latest version is stored in the RepositoryManager singleton under its site id.
 * DeviceUpgradeActivity.launchForUpgrade is then called with request code 100, and the started
 * intent is captured and used to build the page. The page must show the model and both versions of
 * the stored device, and back must set RESULT_OK and finish it.
 */
package hik.business.os.convergence.feature.device.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The cloud upgrade page, launched for a site's device as the site device menu launches it (request 100): it finds the device by site and serial and shows its model and both versions; back hands RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {

    @Test
    public void showsTheSiteDeviceAndBackReturnsOk() throws Exception {
        hik.business.os.ep2.activity.MainFlutterActivity home = SavedLogin.mainScreen();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceType("DS-2CD2043G2-I");
        // setCurrentVision sets the current version that the page shows in
        // tv_current_device_version.
        device.setCurrentVision("V5.7.0");
        device.setLatestVersion("V5.8.0");
        // what the site's device list leaves in the repository
        RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);

        DeviceUpgradeActivity.launchForUpgrade(home, device, 100);
        // The launch goes through startActivityForResult, so the shadow keeps the intent together
        // with its request code.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        DeviceUpgradeActivity page = Robolectric.buildActivity(DeviceUpgradeActivity.class, started.intent).setup().get();
        // The looper is idled so any posted lookup and view filling has run before the text views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("DS-2CD2043G2-I", ((TextView) page.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("V5.7.0", ((TextView) page.findViewById(R.id.tv_current_device_version)).getText().toString());
        assertEquals("V5.8.0", ((TextView) page.findViewById(R.id.last_device_version)).getText().toString());
        // onBackPressed is called directly rather than through a key event, and the result must
        // already be set when it returns.
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
