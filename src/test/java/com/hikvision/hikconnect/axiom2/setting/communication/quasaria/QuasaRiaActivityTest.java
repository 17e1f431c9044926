/*
 * Opens the wired network page with a device serial extra and flips its automatic-addressing
 * switch twice. The first click must disable the IP and DNS fields, and the second must enable the
 * IP field again. The MAC field stays disabled either way. The checks follow each click directly,
 * so the switch must update the fields synchronously.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.quasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

/** The host settings' wired network row opens the wired network page; its automatic-addressing switch locks the address fields and unlocks them again; the MAC stays locked. */
@RunWith(RobolectricTestRunner.class)
public class QuasaRiaActivityTest {

    @Test
    public void automaticAddressingLocksTheAddressFields() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.QuasaRia
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuasaRiaActivity.class)
                .putExtra("device_serial", "Q12345678");

        QuasaRiaActivity activity = Robolectric.buildActivity(QuasaRiaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ax2_wired_network),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());

        // The test expects the switch to start off after loading, so this first click turns
        // automatic addressing on.
        activity.findViewById(R.id.iv_switch).performClick();
        assertFalse(activity.findViewById(R.id.et_ip_address).isEnabled());
        assertFalse(activity.findViewById(R.id.et_dns1).isEnabled());
        activity.findViewById(R.id.iv_switch).performClick();
        assertTrue(activity.findViewById(R.id.et_ip_address).isEnabled());
        // The MAC is read-only whatever the switch says, so it is checked after the switch is back
        // off, when the IP field is editable again.
        assertFalse(activity.findViewById(R.id.et_mac).isEnabled());
    }
}
