/*
 * Checks that the siren settings page shows the siren's name and serial straight from its launch
 * extras. The intent is built by hand with the keys the navigator uses, and the page is built with
 * setup() alone. The test then reads the title, the name view and the serial view.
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

/** A siren's settings, opened as DeviceNavigator.startSirenSetting opens them: the header shows the siren's name and serial before the (offline) config load. */
@RunWith(RobolectricTestRunner.class)
public class SirenSettingActivityTest {

    @Test
    public void theHeaderShowsTheSirenNameAndSerial() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // DeviceNavigator.startSirenSetting(context, sirenId, model, devName, seq, sirenColor, ...) from ExtDeviceStatusActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SirenSettingActivity.class)
                .putExtra("INTENT_SIREN_ID", 1).putExtra("flag_key", 2).putExtra("model_key", "DS-PS1-I-WE")
                .putExtra("signal_strength", 80).putExtra("dev_name_key", "Hall siren").putExtra("seq_key", "Q87654321")
                .putExtra("siren_color", (String) null).putExtra("online_status_key", true)
                .putExtra("real_signal_strength", 80).putExtra("signal_type", (String) null)
                .putExtra("INTENT_FROM_SINGLE_ALARM", false);

        // No looper idle follows, so the asserted texts are the ones set during create, start and
        // resume. The null extras above are cast to String so that putExtra picks the String
        // overload rather than being ambiguous.
        SirenSettingActivity activity = Robolectric.buildActivity(SirenSettingActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.hc_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // The name comes from dev_name_key as passed, with no change.
        assertEquals("Hall siren", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The serial line is the localized prefix joined directly to the serial with no separator,
        // for example that prefix followed by "Q87654321".
        assertEquals(activity.getString(R.string.scan_device_serial_no) + "Q87654321",
                ((TextView) activity.findViewById(R.id.tv_seq)).getText().toString());
    }
}
