/*
 * Drives LanDeviceUpgradeActivity.launch from a main screen, reads back the started intent through
 * the Robolectric shadow, then builds the page from that intent. The static pack address and ID
 * are shared across launches. A first launch with a pack sets them, and a later launch with a null
 * pack is checked to clear them to empty strings.
 */
package hik.business.os.convergence.feature.device.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;

/** The LAN upgrade page, launched as the device detail page launches it (request 1004): it names the device's model, and back hands RESULT_OK to the detail page. */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceUpgradeActivityTest {

    @Test
    public void showsTheModelAndBackReturnsOk() throws Exception {
        hik.business.os.ep2.activity.MainFlutterActivity home = SavedLogin.mainScreen();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("Q12345678");
        device.setDeviceType("DS-2CD2043G2-I");

        LanDeviceUpgradePackAddressBean.AddressListBean pack = new LanDeviceUpgradePackAddressBean.AddressListBean();
        pack.setUpgradePackAddress("other.pack");
        pack.setUpgradePackID("7");
        // A first launch with a pack fills the static pack fields. Its started intent is drained
        // on the next line, so the later getNextStartedActivityForResult returns the second
        // launch.
        LanDeviceUpgradeActivity.launch(home, new SiteDeviceModel(), pack, 1004, false, null);
        shadowOf(home).getNextStartedActivityForResult();
        // With a null pack, the static fields must be reset to empty rather than keep "other.pack"
        // and "7" from the previous launch.
        LanDeviceUpgradeActivity.launch(home, device, null, 1004, false, null);
        assertEquals("", LanDeviceUpgradeActivity.upgradePackAddress);
        assertEquals("", LanDeviceUpgradeActivity.upgradePackId);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1004, started.requestCode);
        assertEquals(LanDeviceUpgradeActivity.class.getName(), started.intent.getComponent().getClassName());

        // setup() runs the lifecycle through resume, and idling the main looper then runs any work
        // the page posted.
        LanDeviceUpgradeActivity page = Robolectric.buildActivity(LanDeviceUpgradeActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The name field shows the device type, not the serial.
        assertEquals("DS-2CD2043G2-I", page.deviceNameTv.getText().toString());
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // An empty pack bean and an unsafe-URL bean still start the page for result with request
        // code 1004.
        LanDeviceUpgradeActivity.launch(home, device, new LanDeviceUpgradePackAddressBean.AddressListBean(), 1004, false,
                new LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean());
        assertEquals(1004, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }
}
