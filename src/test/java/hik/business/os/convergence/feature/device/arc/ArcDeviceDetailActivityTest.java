/*
 * Builds a device's ARC settings page from the extras a row tap on the ARC service page puts: the
 * site id, the device wrapped in ArcActivateDeviceModel, and an empty ARC id. It then reads the
 * resulting views through the page's binding.
 */
package hik.business.os.convergence.feature.device.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** A device's ARC settings, with the extras that the ARC service page's row tap puts (ActionDispatcher kind 12). */
@RunWith(RobolectricTestRunner.class)
public class ArcDeviceDetailActivityTest {

    @Test
    public void theTappedDeviceShowsAndWithoutACentreItsSwitchIsOff() throws Exception {
        SavedLogin.logInAtStart();

        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("Q12345678");
        device.setDeviceName("Hall panel");
        // The device model is wrapped before it goes into the intent, so its serial and name reach
        // the page inside the wrapper.
        ArcActivateDeviceModel deviceinfo = new ArcActivateDeviceModel(device);
        // The keys differ in style ("SITE_ID", "deviceinfo", "ARC_ID") and are case-sensitive, so
        // each must match the name the page reads exactly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcDeviceDetailActivity.class)
                .putExtra("SITE_ID", "site-1").putExtra("deviceinfo", deviceinfo).putExtra("ARC_ID", "");
        ArcDeviceDetailActivity activity = Robolectric.buildActivity(ArcDeviceDetailActivity.class, intent).setup().get();

        assertEquals("Hall panel", activity.binding.g.getText().toString());
        // no ARC bound: the switch can't be toggled
        assertFalse(activity.binding.e.isEnabled());
        assertFalse(activity.binding.e.isChecked());
    }
}
