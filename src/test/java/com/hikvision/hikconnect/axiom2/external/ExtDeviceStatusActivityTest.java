package com.hikvision.hikconnect.axiom2.external;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.Axiom2Start;

/** A siren picked in the wired device list opens its status page, titled with its name; the title's settings button opens the siren's settings. */
@RunWith(RobolectricTestRunner.class)
public class ExtDeviceStatusActivityTest {

    @Test
    public void aSirenStatusPageLeadsToItsSettings() throws Exception {
        // TaggedCallback.onItemClick (WiredExtDevActivity's list): a non-detector opens ExtDeviceStatusActivity
        ExtDeviceStatusActivity activity = Axiom2Start.wiredDevicePage(ExtDeviceStatusActivity.class, ExtDevType.Siren, 3, "Hall siren", "DS-PS1-I-WE");

        assertEquals("Hall siren", ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        activity.findViewById(R.id.title_bar_right_save).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SirenSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(3, settings.getIntExtra("INTENT_SIREN_ID", -1));
        assertEquals("Hall siren", settings.getStringExtra("dev_name_key"));
    }
}
