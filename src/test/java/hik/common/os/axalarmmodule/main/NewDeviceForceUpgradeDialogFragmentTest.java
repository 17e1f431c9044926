/*
 * Opens the host page through the module route and then calls its sub-device force-upgrade hook
 * directly at the extreme level. It finds the sheet among the page's fragments and checks the
 * sheet's two tip texts. The upgrade button is hidden when the first argument is false. Clicking
 * the sheet's close icon must finish the whole host page.
 */
package hik.common.os.axalarmmodule.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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

/** The sub-device force-upgrade sheet, shown by the host page when its presenter finds a must-upgrade sub-device: the must-upgrade tip, no upgrade button without the user's rights; closing it closes the host page too. */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceForceUpgradeDialogFragmentTest {

    @Test
    public void closingTheMustUpgradeSheetClosesTheHostPage() throws Exception {
        // A saved login must exist before the route runs, since the page reads the current user.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The page is built from the intent the route recorded on the caller, so it gets the same
        // device id extra.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Drains the tasks the page posts during its first load, so they do not run in the middle
        // of the dialog checks.
        shadowOf(Looper.getMainLooper()).idle();

        // SystemDevicePresenter: view.showExtDevUpgradeDialog(result.second, result.third), level 50 -> "ExtremelyStrong_Dialog"
        page.showExtDevUpgradeDialog(false, NewDeviceForceUpgradeDialogFragment.ExtremelyStrong_Dialog);
        // Showing a dialog fragment is committed asynchronously, so it only appears among the
        // fragments after this drain.
        shadowOf(Looper.getMainLooper()).idle();
        // The scan keeps the last matching fragment, and it stays null if none was added.
        NewDeviceForceUpgradeDialogFragment sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewDeviceForceUpgradeDialogFragment) sheet = (NewDeviceForceUpgradeDialogFragment) f;
        }
        assertNotNull(sheet);
        assertEquals(page.getString(R.string.ax_alarm_sub_device_upgrade_tip),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(page.getString(R.string.ax_alarm_sub_device_upgrade_helper),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_force_tip)).getText().toString());
        // The button is GONE when the first argument is false.
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.btn_upgrade).getVisibility());

        // The close icon is looked up in the dialog's own window, not in the page's layout.
        sheet.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing turns true as soon as finish has been called on the page.
        assertTrue(page.isFinishing());
    }
}
