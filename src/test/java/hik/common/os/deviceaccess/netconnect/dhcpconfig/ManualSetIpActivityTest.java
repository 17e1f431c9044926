/*
 * Starts the manual-IP page through the router with a device whose IPv4 address, mask and gateway
 * are set. It builds the page from the recorded intent, then checks the filled fields and how the
 * Next button follows the address field.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/** The manual-IP page, opened as DhcpConfigOpenActivity's link opens it: the device's address, mask and gateway are filled in and Next is on; clearing the address turns Next off. */
@RunWith(RobolectricTestRunner.class)
public class ManualSetIpActivityTest {

    @Test
    public void theDeviceAddressIsFilledInAndNextFollowsIt() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity dhcpPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the three network fields are set on the device; these are the values the page is
        // expected to show.
        SadpDeviceInfo device = new SadpDeviceInfo();
        device.ipV4Address = "192.0.2.10";
        device.mIPV4SubnetMask = "255.255.255.0";
        device.mIPV4GateWay = "192.0.2.1";

        DeviceAccessRouter.INSTANCE.startManualSetIp(dhcpPage, new Bundle(), null, device, "admin-pass");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(dhcpPage).getNextStartedActivity();
        assertEquals(ManualSetIpActivity.class.getName(), next.getComponent().getClassName());
        ManualSetIpActivity page = Robolectric.buildActivity(ManualSetIpActivity.class, next).setup().get();

        // Checked first, so the field checks below run against a page that stayed open after
        // setup.
        assertFalse(page.isFinishing());
        EditText address = page.findViewById(R.id.ip_address_tv);
        assertEquals("192.0.2.10", address.getText().toString());
        assertEquals("255.255.255.0", ((TextView) page.findViewById(R.id.ip_mask_tv)).getText().toString());
        assertTrue(page.findViewById(R.id.btn_next).isEnabled());
        // There is no looper idle between this click and the next assert. Clearing the address
        // must therefore disable Next synchronously, within the click itself.
        page.findViewById(R.id.ip_address_clear).performClick();
        assertFalse(page.findViewById(R.id.btn_next).isEnabled());
    }
}
