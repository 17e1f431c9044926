package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The SIM list's SIM 1 row opens that SIM's settings: titled with the SIM number; when the host can't be reached (offline) the wait ends and the settings stay hidden. */
@RunWith(RobolectricTestRunner.class)
public class FenviTroSettingActivityTest {

    @Test
    public void aFailedLoadHidesTheSettings() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SimListClickListener 2: EXTRA_ID 1, intent_sim_use unknown (no SIM status yet), request 101
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenviTroSettingActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_ID", 1)
                .putExtra("intent_sim_use", (Boolean) null);

        FenviTroSettingActivity activity = Robolectric.buildActivity(FenviTroSettingActivity.class, intent).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && waiting != null && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_sim_num, "1"),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertFalse(waiting != null && waiting.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.content_ll).getVisibility());
    }
}
