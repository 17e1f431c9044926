/*
 * Opens the host page and calls its failed-switch hook with one reason code, as the presenter does
 * when a low-power switch answer fails. The page must show the failure sheet, whose list lays out
 * one row per code with the code's text. The sheet is found by scanning fragments after the looper
 * drains.
 */
package hik.common.os.axalarmmodule.main.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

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

/** The "could not enter low-power mode" sheet, shown by the host page when the switch answer is "failed": each reason code is listed as its text. */
@RunWith(RobolectricTestRunner.class)
public class NotEnterLowPowerFragmentDialogTest {

    @Test
    public void listsTheFailureReason() throws Exception {
        // The page reads the saved login when it opens.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The page is created from the intent the route recorded on the caller.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // SystemDevicePresenter.switchToLowPowerMode, status "failed": view.showFailedSwitchLowPower(resp.failedReason)
        page.showFailedSwitchLowPower(Arrays.asList("upgrading"));
        // Commits the sheet's show transaction and the layout pass that fills its list.
        shadowOf(Looper.getMainLooper()).idle();
        // The last matching fragment wins, and it stays null if no sheet was added.
        NotEnterLowPowerFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotEnterLowPowerFragmentDialog) sheet = (NotEnterLowPowerFragmentDialog) f;
        }
        assertNotNull(sheet);

        RecyclerView reasons = sheet.getDialog().findViewById(R.id.failed_reason_recycler_view);
        // One code in the list gives one laid-out row. getChildCount counts only rows that are
        // attached, which is enough here.
        assertEquals(1, reasons.getChildCount());
        // The code "upgrading" maps to the ax_alarm_failed_reason_upgrading string.
        assertEquals(page.getString(R.string.ax_alarm_failed_reason_upgrading),
                ((TextView) reasons.getChildAt(0).findViewById(R.id.tv_failed_reason)).getText().toString());
    }
}
