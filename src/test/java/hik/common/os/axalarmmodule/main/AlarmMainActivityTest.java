package hik.common.os.axalarmmodule.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** The host's main page, opened through the module service's Alarm_Detail_page route as the site's device click opens it: it carries the host's id and shows its three tabs (devices, subsystems, scenes). */
@RunWith(RobolectricTestRunner.class)
public class AlarmMainActivityTest {

    @Test
    public void opensWithItsThreeTabs() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmModuleInnerService service = (AlarmModuleInnerService) ServiceLocator.getService(AlarmModuleInnerService.class);
        // Ax2DeviceHelper: goToAlarmHostPage(Alarm_Detail_page, activity, AlarmHostDevice(serial, configId, name, type, version, templateId))
        service.goToAlarmHostPage(AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hall panel", "AX-ECO", "V1.0.0", null, null, null),
                null, null, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlarmMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new DeviceId("Q12345678", "Q12345678"), intent.getParcelableExtra("INTENT_DEVICE_ID"));

        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
    }
}
