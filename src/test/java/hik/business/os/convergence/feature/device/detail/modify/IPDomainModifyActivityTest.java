/*
 * Checks the IP/domain editor, opened with a SiteDeviceModel under "extra_data". The device's
 * name, address and port fill the form, dip status 4 makes the tips layout visible, and an
 * over-long port entered into the port field is reverted to the last accepted value.
 */
package hik.business.os.convergence.feature.device.detail.modify;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The IP/domain editor, with the intent that the device detail's IP row builds ("extra_data": the device). */
@RunWith(RobolectricTestRunner.class)
public class IPDomainModifyActivityTest {

    @Test
    public void theDevicesAddressFillsTheFormAndItsDipStatusShowsTheTip() throws Exception {
        SavedLogin.logInAtStart();

        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Gate NVR");
        device.setIp("nvr.example.com");
        device.setPort("8000");
        // Dip status 4 is the value paired with the visible tips layout asserted below.
        device.setDipStatus(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPDomainModifyActivity.class)
                .putExtra("extra_data", device);
        // No looper idle follows, so the form must be filled by the time setup returns.
        IPDomainModifyActivity activity = Robolectric.buildActivity(IPDomainModifyActivity.class, intent).setup().get();

        assertEquals("Gate NVR", activity.nameEdit.getText().toString());
        assertEquals("nvr.example.com", activity.addressEdit.getText().toString());
        assertEquals("8000", activity.portEdit.getText().toString());
        assertEquals(View.VISIBLE, activity.tipsLayout.getVisibility());

        // A pasted digit-only port longer than an int is undone like any out-of-range port.
        activity.portEdit.setText("12345678901");
        // "12345678901" has eleven digits and exceeds Integer.MAX_VALUE (2147483647), so the field
        // returns to "8000", the value it held before.
        assertEquals("8000", activity.portEdit.getText().toString());
    }
}
