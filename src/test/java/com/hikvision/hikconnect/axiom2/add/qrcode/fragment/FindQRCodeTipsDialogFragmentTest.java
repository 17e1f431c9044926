package com.hikvision.hikconnect.axiom2.add.qrcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity;
import hik.business.os.convergence.app.SavedLogin;

/** The scanner's "where is the QR code" tip opens the tips dialog with every label shown (not from a share); "I know" closes it. */
@RunWith(RobolectricTestRunner.class)
public class FindQRCodeTipsDialogFragmentTest {

    @Test
    public void theTipsShowEveryLabelAndClose() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        // DispatchHandler "wireless": the scanner; the phone is on silent (the JVM's media player can't decode the beep file)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // setup() brings the scanner to resume, so its tips view is attached and can take a click.
        QrCodeCaptureActivity scanner = Robolectric.buildActivity(QrCodeCaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrCodeCaptureActivity.class)
                        .putExtra("INTENT_FROM_SINGLE_ALARM", true)).setup().get();

        scanner.findViewById(R.id.tips).performClick();
        // Without this idle the pending show transaction is not yet committed, tips is null and
        // requireView throws.
        shadowOf(Looper.getMainLooper()).idle();
        FindQRCodeTipsDialogFragment tips = (FindQRCodeTipsDialogFragment) scanner.getSupportFragmentManager().findFragmentByTag("tips");
        View root = tips.requireView();
        // Each of the six ids is checked in turn; any one that is GONE or INVISIBLE fails the
        // test.
        for (int id : new int[] {R.id.device_title, R.id.mine_code_title, R.id.client_soft_title,
                R.id.client_soft_message, R.id.dvr_nvr_title, R.id.dvr_nvr_message}) {
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        }
        assertTrue(tips.getDialog().isShowing());

        root.findViewById(R.id.btn_know_in_mask_captrue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dismissal is committed, the tag lookup must come back null.
        assertNull(scanner.getSupportFragmentManager().findFragmentByTag("tips"));
    }
}
