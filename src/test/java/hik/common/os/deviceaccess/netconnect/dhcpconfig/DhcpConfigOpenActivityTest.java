/*
 * Builds the DHCP page from the intent SmartAddCameraActivity would pass and clicks the manual-IP
 * link. It then checks both the page's own end state and the intent it started next. The manual IP
 * page is only read as a recorded intent and is never built.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;

/**
 * The DHCP page, as SmartAddCameraActivity opens it after activating a device whose DHCP is off: "set IP by hand"
 * closes it (RESULT_OK) and opens the manual IP page through the device-access router.
 */
@RunWith(RobolectricTestRunner.class)
public class DhcpConfigOpenActivityTest {

    @Test
    public void manualIpClosesThisPageAndOpensTheManualIpPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        SadpDeviceInfo device = new SadpDeviceInfo();
        // DHCP off (0) is the device state in which this page is reached.
        device.mDHCPEnable = 0;
        // SmartAddCameraActivity.onActivateResult
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DhcpConfigOpenActivity.class)
                .putExtra("KEY_SADP_DATA", device).putExtra("KEY_ADMIN_PASSWORD", "Admin12345");

        DhcpConfigOpenActivity page = Robolectric.buildActivity(DhcpConfigOpenActivity.class, intent).setup().get();
        page.findViewById(R.id.manual_set_ip_link).performClick();
        // Drains the main looper so any work the click posted has run before finishing, the result
        // and the next start are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ManualSetIpActivity.class.getName(), next.getComponent().getClassName());
        // The password extra must be carried over unchanged from this page's intent to the manual
        // IP page.
        assertEquals("Admin12345", next.getStringExtra("KEY_ADMIN_PASSWORD"));
    }
}
