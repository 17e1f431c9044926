/*
 * Builds the card reader settings screen from the extras ActionDispatcher passes and checks the
 * header right after setup. The title must be hc_settings, the name row must show dev_name_key,
 * and the serial row must show the scan_device_serial_no label followed by seq_key. The config
 * load runs offline, so only what the extras supply is asserted.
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

/** A card reader's settings, opened as ActionDispatcher.startCardReaderSettings opens them: the header shows the reader's name and serial before the (offline) config load. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderSettingActivityTest {

    @Test
    public void theHeaderShowsTheReaderNameAndSerial() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        // ActionDispatcher.startCardReaderSettings(cardReaderId, context, model, name, serial, ...) from ExtDeviceStatusActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardReaderSettingActivity.class)
                .putExtra("model_key", "DS-PT1-WE").putExtra("card_reader_id", 1).putExtra("flag_key", 1)
                .putExtra("signal_strength", 80).putExtra("real_signal_strength", 80).putExtra("signal_type", (String) null)
                .putExtra("dev_name_key", "Front door reader").putExtra("seq_key", "Q87654321")
                .putExtra("online_status_key", true).putExtra("INTENT_FROM_SINGLE_ALARM", false);

        // The assertions follow setup directly, so they see the header as filled from the extras,
        // before any loaded config.
        CardReaderSettingActivity activity = Robolectric.buildActivity(CardReaderSettingActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.hc_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals("Front door reader", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The expected text is the label joined straight to Q87654321 with nothing between, so a
        // space or colon added by the screen would fail this check.
        assertEquals(activity.getString(R.string.scan_device_serial_no) + "Q87654321",
                ((TextView) activity.findViewById(R.id.tv_seq)).getText().toString());
    }
}
