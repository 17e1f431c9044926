/*
 * Checks the device type picker, which takes its device from the static selectedSiteDevice field,
 * so the test sets that field before each build. With a device, the picker shows the serial after
 * a colon and a grid of ten types, and back reports RESULT_OK. With the field null, the serial
 * text is empty and the grid still holds ten cells.
 */
package hik.business.os.convergence.feature.device.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The device type picker, as the device detail's type row opens it (DeviceDetailClickListener kind 1: the static device, then the intent). */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeSelectActivityTest {

    @Test
    public void theDevicesSerialAndTheTenTypesShowAndBackAnswersOk() throws Exception {
        SavedLogin.logInAtStart();

        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("Q12345678");
        // This must be set before buildActivity, because the intent carries no extras and the
        // serial is already on screen once setup returns.
        DeviceTypeSelectActivity.selectedSiteDevice = device;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTypeSelectActivity.class);
        DeviceTypeSelectActivity activity = Robolectric.buildActivity(DeviceTypeSelectActivity.class, intent).setup().get();

        // The serial is shown with a colon in front, so "Q12345678" becomes ":Q12345678".
        assertEquals(":Q12345678", activity.deviceSerialView.getText().toString());
        assertEquals(10, activity.deviceTypeGrid.getAdapter().getCount());

        // Leaving with back finishes with RESULT_OK rather than RESULT_CANCELED.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // the screen opens with no device
        DeviceTypeSelectActivity.selectedSiteDevice = null;
        // The same intent is reused. With the static field cleared, the screen still builds, shows
        // an empty serial with no colon, and keeps all ten types. The field is left null after
        // this test.
        DeviceTypeSelectActivity noDevice = Robolectric.buildActivity(DeviceTypeSelectActivity.class, intent).setup().get();
        assertEquals("", noDevice.deviceSerialView.getText().toString());
        assertEquals(10, noDevice.deviceTypeGrid.getAdapter().getCount());
    }
}
