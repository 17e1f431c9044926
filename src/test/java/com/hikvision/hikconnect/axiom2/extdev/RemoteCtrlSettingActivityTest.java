/*
 * Builds the remote control's settings screen from the extras ExtDeviceStatusActivity passes,
 * without the model or abnormal extras. Right after setup it checks the hc_settings title, the
 * name row showing remote_ctrl_name, and the serial row showing the scan_device_serial_no label
 * followed by remote_ctrl_seq.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** A remote control's settings, opened as ExtDeviceStatusActivity opens them: the header shows the remote's name and serial before the (offline) load. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCtrlSettingActivityTest {

    @Test
    public void theHeaderShowsTheRemoteNameAndSerial() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        // ExtDeviceStatusActivity, ExtDevType.RemoteControl (model and abnormal extras only when known)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteCtrlSettingActivity.class)
                .putExtra("remote_ctrl_id_key", 1).putExtra("flag_key", 2)
                .putExtra("remote_ctrl_name", "Keyfob Ann").putExtra("remote_ctrl_seq", "Q55554444")
                .putExtra("INTENT_FROM_SINGLE_ALARM", false);

        // The assertions follow setup directly, so they see the header filled from the extras
        // before the offline load ends.
        RemoteCtrlSettingActivity activity = Robolectric.buildActivity(RemoteCtrlSettingActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.hc_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals("Keyfob Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The expected text is the label joined straight to Q55554444 with no separator, so any
        // space the screen added would fail this check.
        assertEquals(activity.getString(R.string.scan_device_serial_no) + "Q55554444",
                ((TextView) activity.findViewById(R.id.tv_seq)).getText().toString());
    }
}
