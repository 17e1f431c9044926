package hik.common.os.axalarmmodule.setting.user.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/** A user's keyfob list, opened as the web config's keyfob jump opens it for a host of the site's device list: the host's sub-device load fails offline, so the retry page replaces the list. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCtrlListActivityTest {

    @Test
    public void aFailedSubDeviceLoadShowsTheRetryPage() throws Exception {
        SavedLogin.logInAtStart();
        AxAlarmStart.hostInSite(SiteDeviceSubType.AX_PRO, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AXPROWebConfigFragment: RemoteCtrlListActivity.enter(requireActivity(), 0, true, deviceIdObj)
        RemoteCtrlListActivity.Companion.enter(host, 0, true, new DeviceId("Q12345678", "Q12345678"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        RemoteCtrlListActivity page = Robolectric.buildActivity(RemoteCtrlListActivity.class, intent).setup().get();
        View retry = page.findViewById(R.id.alarm_load_error_page_axalarmmodule);
        for (int i = 0; i < 600 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
    }
}
