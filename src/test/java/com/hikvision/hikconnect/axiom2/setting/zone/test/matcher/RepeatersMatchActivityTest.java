package com.hikvision.hikconnect.axiom2.setting.zone.test.matcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity;
import hik.business.os.convergence.app.SavedLogin;

/** A repeater's auto pairing (pairing list, auto, OK) opens the pairing-mode test for that repeater; a test whose progress can't be read (offline) is retried and then reported as failed. */
@RunWith(RobolectricTestRunner.class)
public class RepeatersMatchActivityTest {

    @Test
    public void unreadableProgressEndsInFailure() throws Exception {
        SavedLogin.logInAtStart();
        // RepeaterSettingClickListener 6: the repeater's id and its manualForwardCap
        Intent list = new Intent(RuntimeEnvironment.getApplication(), RepeaterMatchedDeviceActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 3).putExtra("support_manual_key", false);
        RepeaterMatchedDeviceActivity pairing = Robolectric.buildActivity(RepeaterMatchedDeviceActivity.class, list).setup().get();
        pairing.findViewById(R.id.ibtn_auto).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(pairing).getNextStartedActivityForResult();
        while (!RepeatersMatchActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(pairing).getNextStartedActivityForResult(); // the launcher's main screen went first
        }
        assertEquals(1, started.requestCode);
        assertEquals(3, started.intent.getIntExtra("ext_dev_id_key", 0));

        RepeatersMatchActivity test = Robolectric.buildActivity(RepeatersMatchActivity.class, started.intent).setup().get();
        String failed = test.getString(R.string.ax2_pairing_failed);
        // the first reading fails: its wait ends and the test can be started
        android.app.Dialog waiting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 300 && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        test.findViewById(R.id.test_switch_btn).performClick();
        for (int i = 0; i < 400 && !failed.equals(latestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(failed, latestToast());
    }

    /** The app's toast (ToastEx) carries its text in its own view. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
