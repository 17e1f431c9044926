/*
 * Shows the dialog through VersionLowDialogHelper over the main screen, idles to commit it, then
 * checks the title and tip strings. It taps the action button and reads the next activity started
 * for result from the main screen. The test passes only if that start names the upgrade activity
 * with request code 100 and the dialog is no longer added.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.device.qr.VersionLowDialogHelper;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The detect-result dialog as the low-version prompt shows it (VersionLowDialogHelper): title and tips shown; "Go to upgrade" hands on to its action (the upgrade page for request 100) and closes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectResultDialogTest {

    @Test
    public void theActionButtonOpensTheUpgradeAndCloses() throws Exception {
        hik.business.os.ep2.activity.MainFlutterActivity home = SavedLogin.mainScreen();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");

        // The device has only a site id and serial; the helper builds and shows the dialog from
        // them.
        VersionLowDialogHelper.showVersionLowDialog(home, device);
        shadowOf(Looper.getMainLooper()).idle();
        DeviceDetectResultDialog dialog = null;
        // The last DeviceDetectResultDialog found is used; with none, the title assertion throws.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceDetectResultDialog) dialog = (DeviceDetectResultDialog) f;
        }
        assertEquals(home.getString(R.string.kOSCVGDeviceVersionLow), dialog.titleTextView.getText().toString());
        assertEquals(home.getString(R.string.kOSCVGAx2DeviceVersionLowTips), dialog.contentTextView.getText().toString());

        dialog.clickButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult pairs the started intent with its request code, here
        // expected to be 100.
        ShadowActivity.IntentForResult upgrade = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DeviceUpgradeActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(100, upgrade.requestCode);
        // isAdded false shows the click also dismissed the dialog fragment.
        assertFalse(dialog.isAdded());
    }
}
