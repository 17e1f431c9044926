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

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** A user's keyfob list, opened as the web config's keyfob jump opens it: with no keyfob of the user in the host's sub-devices (none loaded offline) the no-device text replaces the list. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCtrlListActivityTest {

    @Test
    public void noKeyfobShowsTheNoDeviceText() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AXPROWebConfigFragment: RemoteCtrlListActivity.enter(requireActivity(), 0, true, deviceIdObj)
        RemoteCtrlListActivity.Companion.enter(host, 0, true, new DeviceId("Q12345678", "Q12345678"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RemoteCtrlListActivity.class.getName(), intent.getComponent().getClassName());

        RemoteCtrlListActivity page = Robolectric.buildActivity(RemoteCtrlListActivity.class, intent).setup().get();
        View list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < 1200 && list.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_device).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.alarm_load_error_page_axalarmmodule).getVisibility());
    }
}
