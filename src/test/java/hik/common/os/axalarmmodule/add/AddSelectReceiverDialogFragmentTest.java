/*
 * Runs the add-sub-device flow for a hybrid host under Robolectric. It logs in, places the host in
 * a site, bootstraps the host's runtime data, shows the add-device sheet in a bare activity and
 * clicks its register row. It then finds the receiver picker among the activity's fragments and
 * polls until the picker's empty view appears, checking that the confirm button stays hidden. The
 * sheet's device id uses the same serial that was bootstrapped just before.
 */
package hik.common.os.axalarmmodule.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/** A hybrid host's add-device sheet (site and host from the site's loads): the register row opens the receiver picker, whose offline receiver load ends on the empty view. */
@RunWith(RobolectricTestRunner.class)
public class AddSelectReceiverDialogFragmentTest {

    @Test
    public void registerRowOpensTheReceiverPicker() throws Exception {
        SavedLogin.logInAtStart();
        SavedLogin.site("site1", "Home");
        AxAlarmStart.hostInSite(SiteDeviceSubType.AX_HYB_PRO, null, null);
        // entering the host's add-sub-device page (AlarmModuleInnerServiceImpl) bootstraps its data manager
        AlarmDeviceRuntimeRegistry.INSTANCE.bootstrap("Q12345678", false);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // AXEcoAddHelper.showSelectAddSubDeviceDialog
        ExtDeviceSelectAddDialogFragment sheet = ExtDeviceSelectAddDialogFragment.Companion.getInstance(
                false, false, false, 4, true, false, new DeviceId("Q12345678", "Q12345678"));
        // commitNow attaches the sheet at once, so getDialog() below returns its dialog; idling
        // the main looper then runs the work the sheet posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(sheet, null).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The click queues the picker's show; the following idle lets that transaction run so the
        // picker appears in the fragment list.
        sheet.getDialog().findViewById(R.id.tv_register_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The loop keeps the last matching fragment, and picker stays null if none matched, which
        // fails the assertNotNull.
        AddSelectReceiverDialogFragment picker = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddSelectReceiverDialogFragment) picker = (AddSelectReceiverDialogFragment) f;
        }
        assertNotNull(picker);
        View empty = picker.getDialog().findViewById(R.id.empty_view_rl);
        // The receiver load finishes asynchronously, so each round sleeps 50 ms and then idles to
        // deliver any posted result; 400 rounds cap the wait near 20 seconds and the loop stops
        // early once the empty view shows.
        for (int i = 0; i < 400 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With nothing loaded, the picker hides the confirm button.
        assertEquals(View.GONE, picker.getDialog().findViewById(R.id.btn_confirm).getVisibility());
    }
}
