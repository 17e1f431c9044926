/*
 * Opens the Wi-Fi list with a device ID extra, checks its title and clicks the add entry. The
 * activity that click starts is read from the shadow and must be WifiAddActivity. The custom page
 * itself is not built here.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' Wi-Fi row opens the Wi-Fi list; its "add Wi-Fi" entry opens the custom Wi-Fi page. */
@RunWith(RobolectricTestRunner.class)
public class WifiChangeActivityTest {

    @Test
    public void addWifiOpensTheCustomWifiPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.WifiChange
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiChangeActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "Q12345678");

        WifiChangeActivity activity = Robolectric.buildActivity(WifiChangeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ax2_wifi_setting),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());

        activity.findViewById(R.id.tv_add_wifi).performClick();

        // getNextStartedActivity returns the oldest start not yet read, so the add entry's start
        // must be the first start the page makes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiAddActivity.class.getName(), next.getComponent().getClassName());
    }
}
