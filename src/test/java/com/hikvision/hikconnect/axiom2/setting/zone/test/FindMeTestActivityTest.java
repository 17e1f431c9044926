/*
 * Opens the siren settings with a full set of launch extras and clicks its find-me row. It checks
 * that the started intent carries the type "siren" and the id 4 taken from INTENT_SIREN_ID. It
 * then builds the find-me page from that same intent, clicks the binding's f view, which is
 * expected to show a dialog, and waits for the offline failure to dismiss it.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity;
import hik.business.os.convergence.app.SavedLogin;

/** A siren's "find me" row opens the find-me test for that siren; start waits on the device, and a start that fails (offline) ends the wait and leaves the test idle, so back closes the page without asking. */
@RunWith(RobolectricTestRunner.class)
public class FindMeTestActivityTest {

    @Test
    public void aFailedStartLeavesTheTestIdle() throws Exception {
        SavedLogin.logInAtStart();
        // DeviceNavigator.startSirenSetting's extras, as SirenSettingActivityTest opens the siren's settings
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SirenSettingActivity.class)
                .putExtra("INTENT_SIREN_ID", 4).putExtra("flag_key", 2).putExtra("model_key", "DS-PS1-I-WE")
                .putExtra("signal_strength", 80).putExtra("dev_name_key", "Hall siren").putExtra("seq_key", "Q87654321")
                .putExtra("siren_color", (String) null).putExtra("online_status_key", true)
                .putExtra("real_signal_strength", 80).putExtra("signal_type", (String) null)
                .putExtra("INTENT_FROM_SINGLE_ALARM", false);
        // Every extra is supplied, some as explicit nulls cast to String, so each key is present
        // when the settings screen reads it during setup().
        SirenSettingActivity siren = Robolectric.buildActivity(SirenSettingActivity.class, intent).setup().get();
        siren.findViewById(R.id.findme_test).performClick();
        Intent test = shadowOf(siren).getNextStartedActivity();
        assertEquals(FindMeTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("siren", test.getStringExtra("dev_type_key"));
        assertEquals(4, test.getIntExtra("dev_id_key", -1));

        FindMeTestActivity activity = Robolectric.buildActivity(FindMeTestActivity.class, test).setup().get();
        assertEquals(activity.getString(R.string.ax2_findme_test), activity.binding.d.titleText.getText().toString());
        activity.binding.f.performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The loop allows at most 300 rounds of 50 ms, about 15 seconds, for the failed start to
        // dismiss the dialog. idle() delivers any failure that was posted to the main looper.
        for (int i = 0; i < 300 && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(waiting.isShowing());
        // A remaining count of 0 with the dialog gone is what lets back close the page at once.
        // isFinishing is true only if onBackPressed reached finish.
        assertEquals(0L, activity.getRemainingSeconds());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
