/*
 * Looks up AlarmModuleService in ServiceLocator, checks that it is AlarmModuleServiceImpl, and
 * calls its manual IPC add entry on a blank FragmentActivity. The call's effect is read from the
 * host's shadow as a recorded launch for a result. The test checks the target activity, the
 * request code and the Flutter route extra.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ezpm.service.ServiceLocator;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.common.os.axalarmmodule.api.service.AlarmModuleService;

/** The alarm module service, found as ExtDeviceSelectAddDialogFragment finds it: "add manually" opens the Flutter camera-add page for a result. */
@RunWith(RobolectricTestRunner.class)
public class AlarmModuleServiceImplTest {

    @Test
    public void manualAddOpensTheFlutterAddPageForAResult() {
        // The host gets the isBeforeLogin extra; no saved login is set up in this test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();

        // ExtDeviceSelectAddDialogFragment: ServiceLocator.get(AlarmModuleService::class.java).gotoIpcManualAddPage(it, deviceId.deviceSerial, ...)
        AlarmModuleService service = ServiceLocator.get(AlarmModuleService.class);
        assertTrue(service instanceof AlarmModuleServiceImpl);
        // The arguments are the host, a device serial, an empty string and two flags. Only the
        // launched intent is checked, not how the flags change it.
        service.gotoIpcManualAddPage(host, "E12345678", "", true, false);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CommonFlutterActivity.class.getName(), started.intent.getComponent().getClassName());
        // 1008 is the request code that comes back to the host's onActivityResult.
        assertEquals(1008, started.requestCode);
        // startsWith lets the route carry more text after its name.
        assertTrue(started.intent.getStringExtra("route").startsWith("ax2_ipc_manual_add_page"));
    }
}
