/*
 * Opens the host page through the module route, triggers its critical-update sheet through the
 * view hook, and checks the sheet's tip. Closing the sheet must record a "no prompt" mark and
 * remove the sheet. The mark is keyed by the user name and version held in the host's in-memory
 * data manager plus the serial. The helper that holds the mark is a shared instance, so the mark
 * outlives the sheet.
 */
package hik.common.os.axalarmmodule.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager;
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry;
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper;

/** The host's upgrade sheet, shown by the host page when its presenter finds a critical update: the critical-update tip; closing it records "no prompt" for this user, device and version. */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceUpgradeDialogFragmentTest {

    @Test
    public void closingTheSheetRecordsNoPrompt() throws Exception {
        // The login supplies the user name that later forms part of the no-prompt key.
        SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceLocator.getService(AlarmModuleInnerService.class).goToAlarmHostPage(
                AlarmModuleInnerService.AlarmHostPage.Alarm_Detail_page, host,
                new AlarmHostDevice("Q12345678", "Q12345678", "Hub", "DS-PWA96", "V1.2.0", null, null, null),
                null, null, null, null);
        // The page comes from the recorded intent, so its data manager is registered under the
        // same serial queried below.
        AlarmMainActivity page = Robolectric.buildActivity(AlarmMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // SystemDevicePresenter: view.showDeviceUpgradeDialog()
        page.showDeviceUpgradeDialog();
        // The sheet's show is committed asynchronously, so it only appears among the fragments
        // after this drain.
        shadowOf(Looper.getMainLooper()).idle();
        // The last matching fragment wins, and it stays null if none was added.
        NewDeviceUpgradeDialogFragment sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewDeviceUpgradeDialogFragment) sheet = (NewDeviceUpgradeDialogFragment) f;
        }
        assertNotNull(sheet);
        assertEquals(page.getString(R.string.ax_panel_critical_update_title),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_tip)).getText().toString());

        sheet.getDialog().findViewById(R.id.iv_close).performClick();
        // Lets the dismissal and the no-prompt write posted by the close click finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The runtime registry keys data managers by serial, and this one was filled when the page
        // opened. It supplies the user name and version used in the key.
        AXEcoDataManager data = AlarmDeviceRuntimeRegistry.INSTANCE.dataManager("Q12345678");
        assertTrue(DevUpgradeHelper.Companion.getInstance().hasClickDeviceNoPrompt(data.getUserName(), "Q12345678", data.getVersion()));
        // isAdded turns false once the dismissal has been committed.
        assertFalse(sheet.isAdded());
    }
}
