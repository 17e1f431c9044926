/*
 * Builds a connected WifiNetInfo, opens the info page with it under the EXTRA_INFO key, drains the
 * main looper, then reads the title bar and two binding views to check what a connected network
 * shows.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.Axiom2Start;

/** A network's info page, opened from the Wi-Fi list's info icon: a connected network is titled "(ssid)(normal)" and offers no connect entry. */
@RunWith(RobolectricTestRunner.class)
public class WifiInfoActivityTest {

    @Test
    public void aConnectedNetworkShowsItsNameAndNoConnectEntry() throws Exception {
        WifiNetInfo info = new WifiNetInfo();
        info.setSsid("HomeNet");
        info.setChannel("6");
        info.setSignalStrength(70);
        info.setSecurityMode("WPA2-personal");
        info.setConnected(true);
        // WifiChangeItemListener (wifi_info_iv): the row's WifiNetInfo under "com.hikvision.hikconnectEXTRA_INFO"
        WifiInfoActivity activity = Axiom2Start.page(WifiInfoActivity.class,
                new Intent().putExtra("com.hikvision.hikconnectEXTRA_INFO", info));
        // Runs the work the page posted to the main looper during start-up, so the title and rows
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected title is built from the same string resource, e.g. "HomeNet(" +
        // internet_normal + ")", so the check holds in any locale.
        assertEquals("HomeNet(" + activity.getString(com.hikvision.hikconnect.axiom2.R.string.internet_normal) + ")",
                activity.getBinding().g.titleText.getText().toString());
        assertEquals("HomeNet", activity.getBinding().f.getContent());
        assertEquals(View.GONE, activity.getBinding().c.getVisibility());
    }
}
