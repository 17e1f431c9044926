/*
 * Opens manual entry with the extras the scanner passes after a remote-control scan, then checks
 * three things. The serial field is prefilled from device_id_key, and the add button starts
 * disabled. Tapping the device-type row shows a sheet, and choosing entry 0 writes the remote
 * control's name into the type label. The choice is made by calling onActionItemClick directly
 * rather than by tapping a row inside the sheet, so only the activity's handling of the index is
 * covered.
 */
package com.hikvision.hikconnect.axiom2.add.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import hik.business.os.convergence.app.SavedLogin;

/** Manual entry for a remote control, reached from the scanner with a serial: the serial is filled in and the type sheet offers the remote control. */
@RunWith(RobolectricTestRunner.class)
public class ManualAddDeviceActivityTest {

    @Test
    public void aRemoteControlSerialIsPrefilledAndItsTypeCanBeChosen() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        // QrCodeCaptureActivity.startManualAddDevice(serial) after a user's "add remote control" scan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualAddDeviceActivity.class)
                .putExtra("extra_add_remote_ctrl", true).putExtra("user_id_key", 2)
                .putExtra("device_id_key", "Q12345678").putExtra("INTENT_FROM_SINGLE_ALARM", false);

        ManualAddDeviceActivity activity = Robolectric.buildActivity(ManualAddDeviceActivity.class, intent).setup().get();

        assertEquals("Q12345678", ((EditText) activity.findViewById(R.id.et_serial_num)).getText().toString());
        // The add button stays off even though the serial is already filled in.
        assertFalse(activity.findViewById(R.id.btn_add).isEnabled());
        activity.findViewById(R.id.ly_device_type).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Index 0 is the sheet's first entry; the next assertion requires it to resolve to
        // ExtDevType.RemoteControl in this remote-control mode.
        activity.onActionItemClick(0);
        assertEquals(activity.getString(ExtDevType.RemoteControl.getNameResId()),
                ((TextView) activity.findViewById(R.id.tv_device_type)).getText().toString());
    }
}
