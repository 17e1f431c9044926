/*
 * Looks up Axiom2Service through ServiceLocator, checks that it is Axiom2ServiceImpl, and calls
 * gotoChooseTimeZoneForResult with a blank FragmentActivity as host. The recorded launch for a
 * result shows three things: which activity was opened, that the request code passed through
 * unchanged, and that the zone code travels in the timeZone extra.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.feature.alarmhost.timezone.ChooseTimeZoneActivity;

/** The Axiom2 service, found as SystemConfigActivity finds it: editing the time zone opens the time-zone list on the device's zone, for a result. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2ServiceImplTest {

    @Test
    public void editingTheTimeZoneOpensTheTimeZoneList() {
        FragmentActivity systemConfig = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();

        // SystemConfigActivity: ServiceLocator.getService(Axiom2Service::class.java).gotoChooseTimeZoneForResult(activity, hcTimeZoneInfo.tzCode, REQUEST_EDIT_TIME_ZONE)
        Axiom2Service service = ServiceLocator.getService(Axiom2Service.class);
        assertTrue(service instanceof Axiom2ServiceImpl);
        // 20 is the zone code and 12 the request code, in that order. The two values differ, so
        // the assertions below can tell them apart.
        service.gotoChooseTimeZoneForResult(systemConfig, 20, 12);

        ShadowActivity.IntentForResult started = shadowOf(systemConfig).getNextStartedActivityForResult();
        assertEquals(ChooseTimeZoneActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(12, started.requestCode);
        // Using -1 as the default makes a missing extra fail the check instead of matching.
        assertEquals(20, started.intent.getIntExtra("timeZone", -1));
    }
}
