/*
 * Opens the network-config screen, hands it a SADPDeviceModel with serial Q12345678 through
 * onSadpDeviceUpdated, and clicks the go-to-activate button of the dialog that follows. The
 * container must then show ActivateDeviceFragment, titled for equipment activation. Its static
 * defaultPassword must hold the serial, and its static deviceActivator must be the screen itself.
 * The activate button is then checked as the password fields are filled: off with neither, still
 * off with only one, on with both.
 */
package hik.business.os.convergence.feature.device.config.ui.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/** The device activation page: when the LAN search reports the device as not activated, DeviceConfigActivity's "go to activate" prompt pushes ActivateDeviceFragment with the device's serial as default password; activate stays off, passwords masked, until both fields are filled. */
@RunWith(RobolectricTestRunner.class)
public class ActivateDeviceFragmentTest {

    @Test
    public void activateNeedsBothPasswords() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device(null), false, 0);

        // what the LAN search hands over for the inactive device
        SADPDeviceModel found = new SADPDeviceModel();
        found.setSerialNo("Q12345678");
        page.onSadpDeviceUpdated(found);
        // The dialog is added through a posted transaction, so the looper is idled before
        // clickInShownDialog looks for the button by its string.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceConfigStart.clickInShownDialog(page, page.getString(R.string.kOSCVGGotoActivateDevice));

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof ActivateDeviceFragment);
        ActivateDeviceFragment activate = (ActivateDeviceFragment) shown;
        assertEquals(page.getString(R.string.kOSCVGEquipmentActivationTitle),
                ((TextView) activate.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        // Both are static fields, so they are read from the class rather than from the fragment
        // instance shown.
        assertEquals("Q12345678", ActivateDeviceFragment.defaultPassword);
        assertTrue(ActivateDeviceFragment.deviceActivator == page);
        // Only the new password edit's masking is checked; the confirm edit is not inspected.
        assertTrue(activate.newPasswordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        View button = activate.requireView().findViewById(R.id.sadp_activate_device_button).findViewById(R.id.button);
        assertFalse(button.isEnabled());
        // setText fires the edit's text watchers before it returns, so the button state can be
        // read right after each call without idling.
        activate.newPasswordEdit.setText("Abcd1234");
        assertFalse(button.isEnabled());
        activate.confirmPasswordEdit.setText("Abcd1234");
        assertTrue(button.isEnabled());
    }
}
