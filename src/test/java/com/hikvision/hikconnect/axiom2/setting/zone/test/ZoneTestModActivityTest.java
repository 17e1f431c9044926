package com.hikvision.hikconnect.axiom2.setting.zone.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.Axiom2Start;

/** The zone test, opened from a zone's settings row: titled as the row names it; with no test running (the capability load failed offline) back closes it without asking. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTestModActivityTest {

    @Test
    public void anIdleZoneTestClosesOnBack() throws Exception {
        // DefendZoneSettingListActivity.startZoneTest(item): the zone, its detector type, the row's title
        ZoneTestModActivity activity = Axiom2Start.page(ZoneTestModActivity.class, new Intent()
                .putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 2)
                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", "passiveInfraredDetector")
                .putExtra("com.hikvision.hikconnectEXTRA_TITLE_RES_ID", R.string.ax2_zone_test));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_zone_test),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
