package hik.common.os.axalarmmodule.setting.subsystem.linkedmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Linking more devices to a subsystem, opened as the subsystem's linked-device tab opens it: a host with no sub-devices in the store shows the empty page instead of the list. */
@RunWith(RobolectricTestRunner.class)
public class LinkedMoreActivityTest {

    @Test
    public void noSubDevicesShowsTheEmptyPage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkedDeviceFragment: LinkedMoreActivity.startActivity(context, subSysId, linkedChildDevList, deviceId)
        LinkedMoreActivity.Companion.startActivity(host, 2, new ArrayList<>(), new DeviceId("Q12345678", "Q12345678"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("intent_sub_system_id", -1));

        LinkedMoreActivity page = Robolectric.buildActivity(LinkedMoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.linked_more_empty_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linked_more_device_content_ll).getVisibility());
    }
}
