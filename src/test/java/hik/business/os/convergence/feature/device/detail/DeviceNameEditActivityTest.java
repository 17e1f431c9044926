/*
 * Checks the device name editor, opened with the intent that DeviceNameEditContract builds from a
 * DeviceNameParam. The edit field must be prefilled with the passed name, and clearing the field
 * must disable the OK button.
 */
package hik.business.os.convergence.feature.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameEditContract;
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameParam;

/** The device name editor, with the intent that the device detail's launcher builds (DeviceNameEditContract). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameEditActivityTest {

    @Test
    public void theCurrentNameIsShownAndAnEmptyNameCantBeSaved() throws Exception {
        SavedLogin.logInAtStart();

        // Of the four values passed, only "Front door" is asserted; it must reappear in the edit
        // field.
        Intent intent = new DeviceNameEditContract().createIntent(RuntimeEnvironment.getApplication(),
                new DeviceNameParam("site-1", "device-1", "Front door", "Q12345678"));
        DeviceNameEditActivity activity = Robolectric.buildActivity(DeviceNameEditActivity.class, intent).setup().get();

        assertEquals("Front door", activity.getBinding().deviceNameEdit.getText().toString());
        // The button is checked straight after setText, with no looper idle, so the editor must
        // react to the empty text synchronously.
        activity.getBinding().deviceNameEdit.setText("");
        assertFalse(activity.getBinding().okButton.isEnabled());
    }
}
