package com.hikvision.hikconnect.axiom2.external;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.Axiom2Start;

/** A detector picked in the wired device list opens its status page, titled with its name; the title's settings button opens that zone's settings. */
@RunWith(RobolectricTestRunner.class)
public class DetectorStatusActivityTest {

    @Test
    public void aDetectorStatusPageLeadsToItsZoneSettings() throws Exception {
        // TaggedCallback.onItemClick (WiredExtDevActivity's list): a detector opens DetectorStatusActivity
        DetectorStatusActivity activity = Axiom2Start.wiredDevicePage(DetectorStatusActivity.class, ExtDevType.Detector, 3, "Kitchen PIR", "DS-PDP15P-EG2-WE");

        assertEquals("Kitchen PIR", ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        activity.findViewById(R.id.title_bar_right_save).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefendZoneSettingListActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(3, settings.getIntExtra("extra_zone_id", -1));
        assertEquals("DS-PDP15P-EG2-WE", settings.getStringExtra("extra_detector_model"));
    }
}
