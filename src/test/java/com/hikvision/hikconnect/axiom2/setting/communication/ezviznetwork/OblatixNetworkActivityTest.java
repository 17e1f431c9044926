/*
 * Opens OblatixNetworkActivity with a device_serial extra, idles the looper and checks the title.
 * It then clicks the two polling rows in turn. After each click it reads both rows' selected
 * state, which pins down that selecting one row clears the other.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork;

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

/** The host settings' cloud service row opens the cloud network page; its polling rows act as one exclusive pair. */
@RunWith(RobolectricTestRunner.class)
public class OblatixNetworkActivityTest {

    @Test
    public void thePollingRowsSelectOneAtATime() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.CloudService
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OblatixNetworkActivity.class)
                .putExtra("device_serial", "Q12345678");

        OblatixNetworkActivity activity = Robolectric.buildActivity(OblatixNetworkActivity.class, intent).setup().get();
        // The idle lets anything the page posted during setup run before the title and rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ax2_cloud_service_settings),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());

        // Clicking enable first and rate second checks the pair from both sides: each click must
        // select its own row and deselect the other.
        activity.findViewById(R.id.ly_polling_enable).performClick();
        assertTrue(activity.findViewById(R.id.ly_polling_enable).isSelected());
        assertFalse(activity.findViewById(R.id.ly_polling_rate).isSelected());
        // There is no looper idle between the clicks, so the selection change has to happen inside
        // the click handlers themselves.
        activity.findViewById(R.id.ly_polling_rate).performClick();
        assertTrue(activity.findViewById(R.id.ly_polling_rate).isSelected());
        assertFalse(activity.findViewById(R.id.ly_polling_enable).isSelected());
    }
}
