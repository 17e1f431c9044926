package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity;
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity;
import hik.business.os.convergence.feature.me.guide.GuideActivity;
import hik.common.os.scanqrcode.view.QrScanActivity;

/** During the beginner guide, a device code scanned on the home scan shows the guide's choice dialog; its demo button opens the demo device add for the site. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerGuideDialogTest {

    @Test
    public void aScanDuringTheGuideOffersTheDemoDevice() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        IHPCEntry entry = ServiceLocator.getService(IHPCEntry.class);
        // "noviceGuidance" -> the guide's entry screen; its start button begins the guide
        entry.openHpcSearch(home);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.start_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }

        // the home scan (HPCEntryImpl.openHpcPage) -> the scan host, which opens the scanner
        entry.openHpcPage(home, "site-1", false, false);
        ScanAddDeviceActivity host = Robolectric.buildActivity(ScanAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the scanner is resumed but never made visible: its camera binding (posted to the laid-out preview) needs the device's camera
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class,
                shadowOf(host).getNextStartedActivity()).create().start().resume().get();

        // the scanner's decode hands a device code (serial + verify code) to the host's scan callback
        hik.common.os.scanqrcode.dispatch.ScanCallbackDispatcher.INSTANCE.onScanResult(
                hik.common.os.scanqrcode.type.EntryType.ADD_DEVICE, "Q12345678\rABCDEF", null);
        shadowOf(Looper.getMainLooper()).idle();

        BeginnerGuideDialog dialog = null;
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeginnerGuideDialog) dialog = (BeginnerGuideDialog) f;
        }
        assertNotNull(dialog);
        dialog.getVirtualButton().performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AddVirtualDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("site-1", next.getStringExtra("SITE_ID"));
    }
}
