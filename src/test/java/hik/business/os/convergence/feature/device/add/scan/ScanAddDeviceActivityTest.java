package hik.business.os.convergence.feature.device.add.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.scanqrcode.dispatch.ScanCallbackDispatcher;
import hik.common.os.scanqrcode.type.EntryType;
import hik.common.os.scanqrcode.view.QrScanActivity;

/** The home scan: a scanned device code (serial and verify code) goes on to the manual add with both filled in, for the site it was opened for; the scan closes. */
@RunWith(RobolectricTestRunner.class)
public class ScanAddDeviceActivityTest {

    @Test
    public void aScannedDeviceCodeGoesOnToTheAdd() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }

        // the home scan (HPCEntryImpl.openHpcPage) -> the scan screen, which opens the scan page over itself
        ServiceLocator.getService(IHPCEntry.class).openHpcPage(home, "site-1", false, false);
        ScanAddDeviceActivity host = Robolectric.buildActivity(ScanAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class,
                shadowOf(host).getNextStartedActivity()).create().start().resume().get();

        // the scan page's decode hands the device code to the scan screen's callback
        ScanCallbackDispatcher.INSTANCE.onScanResult(EntryType.ADD_DEVICE, "Q12345678\rABCDEF", null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ManualAddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Q12345678", ManualAddDeviceActivity.Companion.getDeviceSerial());
        assertEquals("ABCDEF", ManualAddDeviceActivity.Companion.getVerifyCode());
        assertEquals("site-1", ManualAddDeviceActivity.siteId);
        assertTrue(host.isFinishing());
        assertTrue(scanner.isFinishing());

        // a picked image without a file path is a scan error: the gallery answers with an image
        // whose provider gives no row
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ServiceLocator.getService(IHPCEntry.class).openHpcPage(home, "site-1", false, false);
        ScanAddDeviceActivity picker = Robolectric.buildActivity(ScanAddDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.onActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isFinishing());
    }
}
