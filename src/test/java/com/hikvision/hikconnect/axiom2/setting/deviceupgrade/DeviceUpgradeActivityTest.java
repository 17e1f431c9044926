package com.hikvision.hikconnect.axiom2.setting.deviceupgrade;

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

/** The host settings' online-upgrade row opens the peripherals' upgrade page; when the first search fails (offline) it shows the error view and hides "update all". */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {

    @Test
    public void aFailedFirstSearchShowsTheErrorView() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.OnlineUpgrade: the line status under user_id_key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUpgradeActivity.class)
                .putExtra("user_id_key", (Integer) null);

        DeviceUpgradeActivity activity = Robolectric.buildActivity(DeviceUpgradeActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(R.id.tv_update_all).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_detector_peripherals_update),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_update_all).getVisibility());
    }
}
