/*
 * Opens the host page, enables its add button through the view hook, and taps it. On first use the
 * installation guide must appear before the device-type picker. Closing the guide must then add
 * the picker fragment. Both are found by scanning the page's fragments after each drain.
 */
package hik.common.os.axalarmmodule.main.install;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.add.ExtDeviceSelectAddDialogFragment;
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;

/** The installation guide, shown by the host page's add button (device tab) before the device-type picker on first use; closing it opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class KeepInstallationGuideDialogTest {

    @Test
    public void firstAddShowsTheGuideThenThePicker() throws Exception {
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

        // ExtDevicePreviewRenderAction, on the device list: presenter.view.showAddSubDevice(state.showAddSubDevice)
        page.showAddSubDevice(true);
        // Lets the add button become visible before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The guide shows because this fresh test run has no record of it having been seen.
        page.findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The last matching fragment wins, and it stays null if the tap went straight to the
        // picker.
        KeepInstallationGuideDialog guide = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof KeepInstallationGuideDialog) guide = (KeepInstallationGuideDialog) f;
        }
        assertNotNull(guide);
        assertTrue(guide.getDialog().isShowing());

        guide.getDialog().findViewById(R.id.iv_close).performClick();
        // Commits the guide's dismissal and the picker's show that follows the close click.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag turns true if any fragment is the picker, whatever order the fragments are in.
        boolean picker = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            picker |= f instanceof ExtDeviceSelectAddDialogFragment;
        }
        assertTrue(picker);
    }
}
