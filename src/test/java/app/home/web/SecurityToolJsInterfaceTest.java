package app.home.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.feature.home.view.SecurityToolWebActivity;
import hik.common.os.scanqrcode.view.QrScanActivity;

/**
 * The security tools page's firmware query: the scanner opens and the page leaves the back stack.
 * The host is attached, not created (it needs a login); the bridge is built as its setupWebView builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityToolJsInterfaceTest {

    @Test
    public void theFirmwareQueryOpensTheScannerAndClosesThePage() {
        SecurityToolWebActivity activity = Robolectric.buildActivity(SecurityToolWebActivity.class, new Intent()).get();
        SecurityToolJsInterface bridge = new SecurityToolJsInterface(activity);

        bridge.jumpFirmwareQuery();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
