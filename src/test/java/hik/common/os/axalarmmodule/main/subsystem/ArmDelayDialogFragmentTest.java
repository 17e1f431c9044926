/*
 * Opens the host page and calls its delay-arm hook for area 1 with arm type "away". The exit-delay
 * dialog must be present under the tag "arm_delay". Its arm-state query is then left to fail with
 * no server answering, and the dialog must remove itself. The order of the two looper steps below
 * is what separates these two checks.
 */
package hik.common.os.axalarmmodule.main.subsystem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The exit-delay dialog, opened by the host page for the areas that armed without fault: it asks the host for their arm state; offline that query fails and the dialog closes itself. */
@RunWith(RobolectricTestRunner.class)
public class ArmDelayDialogFragmentTest {

    @Test
    public void failedStateQueryClosesTheDialog() throws Exception {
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

        // SystemDevicePresenter: view.gotoDelayArm(armUnFailedList, armType)
        page.gotoDelayArm(new ArrayList<>(Arrays.asList(1)), "away");
        // This commits only the fragment transactions, without running other main-looper tasks, so
        // the dialog can be seen before its query fails.
        page.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("arm_delay"));

        // Draining the looper now runs the query's failure, which dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("arm_delay"));
    }
}
