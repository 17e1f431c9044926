/*
 * Checks the certification login, opened through DeviceEnCertificationActivity.start. The serial
 * is shown, the user name is fixed to "admin" and disabled, and OK stays disabled until a password
 * is typed. A second build, with the static currentDevice cleared, shows an empty serial. After a
 * password and a click, its presenter holds a subscription.
 */
package hik.business.os.convergence.feature.device.encertification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/** The device's certification login, opened through its start helper as the device detail opens it (not editable). */
@RunWith(RobolectricTestRunner.class)
public class DeviceEnCertificationActivityTest {

    @Test
    public void theSerialAndTheDefaultUserShowAndOkWaitsForAPassword() throws Exception {
        SavedLogin.logInAtStart();

        // A plain Activity hosts start; Robolectric records the intent that start fires, and that
        // intent is used to build the page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("Q12345678");
        DeviceEnCertificationActivity.start(host, device, false, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DeviceEnCertificationActivity activity =
                Robolectric.buildActivity(DeviceEnCertificationActivity.class, intent).setup().get();

        // The serial comes from the static currentDevice and not from the intent: clearing that
        // field and reusing the intent further down leaves the serial empty.
        assertEquals("Q12345678", activity.serialText.getText().toString());
        assertEquals("admin", activity.userNameEdit.getText().toString());
        assertFalse(activity.userNameEdit.isEnabled());
        // LoadingButton toggles its inner button, which holds the click listener
        android.view.View ok = activity.okButton.findViewById(hik.business.os.convergence.R.id.button);
        // OK's inner button is disabled before any password, and setting "secret" enables it at
        // once, with no looper idle in between.
        assertFalse(ok.isEnabled());
        activity.passwordEdit.setText("secret");
        assertTrue(ok.isEnabled());

        // recreated after the process was gone: no device, an empty serial, and OK still submits
        DeviceEnCertificationActivity.currentDevice = null;
        // The same intent is rebuilt with no device, as after the process was recreated.
        DeviceEnCertificationActivity again = Robolectric.buildActivity(DeviceEnCertificationActivity.class, intent).setup().get();
        assertEquals("", again.serialText.getText().toString());
        again.passwordEdit.setText("secret");
        again.okButton.findViewById(hik.business.os.convergence.R.id.button).performClick();
        // A non-null disposable on the presenter shows that the click started a request even
        // without a device.
        assertNotNull(((ezpm.account.DeviceDetailPresenter) DeviceEnCertificationActivity.presenterOf(again)).disposable);
    }
}
