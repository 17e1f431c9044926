/*
 * Opens the host page, tells the shared listener manager that the host is in low-power mode, and
 * then taps the page's low-power button. In that mode the button must open the "host online" sheet
 * instead of offering to switch. The sheet is found among the page's fragments and its title is
 * compared with the string resource.
 */
package hik.common.os.axalarmmodule.main.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager;
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The "host online" sheet: once the host reports low-power mode, the host page's low-power button opens it (titled "host online") instead of offering to switch. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentOnlineFragmentDialogTest {

    @Test
    public void lowPowerButtonInLowPowerModeOpensTheSheet() throws Exception {
        // The page reads the saved login when it opens.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The page is created from the recorded intent, so it listens under serial "Q12345678",
        // the serial the notification targets.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets the page finish its first load and register with the listener manager before the
        // notification is sent.
        shadowOf(Looper.getMainLooper()).idle();

        // AXEcoAlarmHelper, on the host's energy-mode answer: notifyDeviceEnergyModeStatus(resp, deviceId, true)
        DataListenerManager.INSTANCE.notifyDeviceEnergyModeStatus(
                DeviceEnergyModeStatusResp.Companion.copyEnergyModeStatus("lowPower"), "Q12345678", true);
        // The notification must come before this click, because the button's action follows the
        // last energy mode the page heard.
        page.findViewById(R.id.iv_low_power).performClick();
        // The sheet is added through a posted transaction, which this drain commits.
        shadowOf(Looper.getMainLooper()).idle();

        // The last matching fragment wins, and it stays null if the button opened something else.
        AppointmentOnlineFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppointmentOnlineFragmentDialog) sheet = (AppointmentOnlineFragmentDialog) f;
        }
        assertNotNull(sheet);
        // The title is read from the dialog's own window.
        assertEquals(page.getString(R.string.ax_alarm_host_online),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
