package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' mobile network row opens the SIM list; when the host can't be reached (offline) it shows the load error with its retry, and no SIM rows. */
@RunWith(RobolectricTestRunner.class)
public class SimListActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorView() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.MobileNetwork: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimListActivity.class);

        SimListActivity activity = Robolectric.buildActivity(SimListActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(R.id.load_error).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.axiom_Cellular_Network),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sim_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mobile_network_gl).getVisibility());
    }
}
