package com.hikvision.hikconnect.axiom2.extdev.extset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.app.SavedLogin;

/** An output module's settings, opened through ActivityLauncher.startExtDevSettings as the device status page does: the header shows the module's name, and the offline load ends its wait. */
@RunWith(RobolectricTestRunner.class)
public class ExtDevSettingListActivityTest {

    @Test
    public void theHeaderShowsTheModuleName() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // ExtDeviceStatusActivity, ExtDevType.OutputModule: (id, context, model, name, signal, online, null, null, reason, outputId, realSignal, signalType, fromSingleAlarm, 0)
        ActivityLauncher.startExtDevSettings(4, host, "DS-PM1-O8-WE", "Garage outputs", 80, true, null, null,
                null, 2, 80, null, false, 0, null);
        Intent intent = shadowOf(host).getNextStartedActivity();

        ExtDevSettingListActivity activity = Robolectric.buildActivity(ExtDevSettingListActivity.class, intent).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && waiting != null && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.hc_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals("Garage outputs", activity.getNameView().getText().toString());
        assertFalse(waiting != null && waiting.isShowing());
    }
}
