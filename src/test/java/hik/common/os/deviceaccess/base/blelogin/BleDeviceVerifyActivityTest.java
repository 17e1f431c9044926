/*
 * Opens the verify page through its companion start method with a MAC address and a serial. The
 * intent that the main screen records is captured and used to build the page. The test then checks
 * the verify button's enabled state as the password field changes.
 */
package hik.common.os.deviceaccess.base.blelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;

/**
 * The Bluetooth device verify page, as BluetoothSearchActivity.goVerify opens it: "verify" is enabled only once a
 * non-blank password is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceVerifyActivityTest {

    @Test
    public void verifyWaitsForANonBlankPassword() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent already recorded on the main screen, so the next
        // getNextStartedActivity returns the one from start below.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        BleDeviceVerifyActivity.Companion.start(home, "AA:BB:CC:DD:EE:FF", "Q12345678");
        // Robolectric records the started intent instead of launching it, so the page is built by
        // hand from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BleDeviceVerifyActivity.class.getName(), intent.getComponent().getClassName());

        BleDeviceVerifyActivity page = Robolectric.buildActivity(BleDeviceVerifyActivity.class, intent).setup().get();
        EditText password = page.findViewById(R.id.passwordETV);
        // Whitespace-only text counts as blank: three spaces leave the button disabled.
        password.setText("   ");
        assertFalse(page.findViewById(R.id.verify_btn).isEnabled());
        // The enabled state is read right after setText with no looper idle, so the page must
        // update it synchronously from the text change.
        password.setText("Admin12345");
        assertTrue(page.findViewById(R.id.verify_btn).isEnabled());
    }
}
