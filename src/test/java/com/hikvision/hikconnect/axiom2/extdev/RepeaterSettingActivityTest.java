/*
 * Checks that the repeater settings page, started exactly as ActivityLauncher builds it, opens the
 * pairing list for the same repeater without manual forwarding. A bare host activity collects the
 * intent the launcher starts, and that intent drives the settings page. A click on the pairing row
 * is then checked through the next start queued on the page's shadow.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;

/** A repeater's settings, opened through ActivityLauncher.startRepeaterSettings as the device status page does: its pairing row opens the repeater's pairing list. */
@RunWith(RobolectricTestRunner.class)
public class RepeaterSettingActivityTest {

    @Test
    public void thePairingRowOpensThePairingList() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // No setup() is needed: the host only serves as the context whose shadow records the
        // started intent.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // ExtDeviceStatusActivity, ExtDevType.Repeater: (id, context, model, online, abnormal, reason, realSignal, signalType, fromSingleAlarm, 0)
        ActivityLauncher.startRepeaterSettings(3, host, "DS-PR1-WE", true, null, null, 80, null, false, 0);
        // Reusing the launcher's intent gives the page the same extras a real caller passes.
        Intent intent = shadowOf(host).getNextStartedActivity();

        RepeaterSettingActivity activity = Robolectric.buildActivity(RepeaterSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.hc_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());

        // performClick calls the row's listener directly, so no layout pass or touch is needed.
        activity.findViewById(R.id.match_test_item).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepeaterMatchedDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 0));
        // The default is true, so the assertion passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("support_manual_key", true));
    }
}
