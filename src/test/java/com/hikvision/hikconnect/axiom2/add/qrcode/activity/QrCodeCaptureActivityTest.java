package com.hikvision.hikconnect.axiom2.add.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceActivity;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The wireless add entry opens the scanner; its title-bar edit button turns to manual entry, keeping the single-alarm flag. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeCaptureActivityTest {

    @Test
    public void theEditButtonOpensManualAdd() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // DispatchHandler "wireless" (Axiom2AddSubDeviceFragment): QrCodeCaptureActivity with INTENT_FROM_SINGLE_ALARM true
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeCaptureActivity.class)
                .putExtra("INTENT_FROM_SINGLE_ALARM", true);
        // The phone is on silent, so the scanner's beep player (BeepPlayer) loads no sound: the JVM's media player can't decode the beep file.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);

        QrCodeCaptureActivity activity = Robolectric.buildActivity(QrCodeCaptureActivity.class, intent).setup().get();

        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.scan_title_txt), titleBar.titleText.getText().toString());
        activity.findViewById(R.id.title_bar_right_save).performClick();
        Intent manual = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManualAddDeviceActivity.class.getName(), manual.getComponent().getClassName());
        assertTrue(manual.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false));
        assertFalse(manual.getBooleanExtra("extra_add_remote_ctrl", true));
        assertFalse(manual.hasExtra("device_id_key"));
    }
}
