/*
 * Reaches the alarm host main page the way the host list does, through the inner service with a
 * bare activity. It then clicks the device icon inside the page's status view. The fault-check
 * sheet is found under the tag device_fault_check. Just after its transaction runs, it shows its
 * searching frame; after the main looper is idled, it is gone.
 */
package hik.common.os.axalarmmodule.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The fault-check sheet, opened by the device icon on the host page's status view: it shows its searching frame while the host's faults are asked for; offline that request fails and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFaultCheckBottomFragmentDialogTest {

    @Test
    public void deviceIconOpensTheSearchingSheet() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The intent popped from the host's shadow is the one the service started, so the page
        // gets the device passed above.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling runs the work the page posted during setup before the icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // The search for iv_device is limited to the status view, so the click lands on that
        // view's icon.
        page.findViewById(R.id.alarm_main_status_view).findViewById(R.id.iv_device).performClick();
        // The show runs at once without draining the looper, so the searching frame can be seen
        // before the failed request is delivered.
        page.getSupportFragmentManager().executePendingTransactions();
        DeviceFaultCheckBottomFragmentDialog sheet =
                (DeviceFaultCheckBottomFragmentDialog) page.getSupportFragmentManager().findFragmentByTag("device_fault_check");
        assertNotNull(sheet);
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.fl_search).getVisibility());

        // Idling delivers the offline request failure, which closes the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("device_fault_check"));
    }
}
