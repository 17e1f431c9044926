/*
 * Reaches the maintain tab by opening DeviceMaintainActivity through Axiom2Service and moving its
 * pager to page 1. It then clicks the restart row and inspects the latest dialog Robolectric has
 * recorded. Only two things are checked: a dialog is showing, and its message is the reboot alert.
 * None of the dialog's buttons are pressed.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.DeviceMaintainActivity;

/** The maintain tab of the equipment-maintenance screen: its restart row asks for confirmation before rebooting the host. */
@RunWith(RobolectricTestRunner.class)
public class MaintainFragmentTest {

    @Test
    public void restartAsksForConfirmation() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument is false, unlike in the log-row test; the restart row is still
        // expected on the maintain tab.
        ServiceLocator.getService(Axiom2Service.class).goToDeviceMaintain(host, "Q12345678", false);
        DeviceMaintainActivity page = Robolectric.buildActivity(DeviceMaintainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((ViewPager2) page.findViewById(R.id.device_maintain_vp)).setCurrentItem(1, false);
        // Runs the page change and the creation of the maintain fragment before the fragment is
        // looked up at index 1.
        shadowOf(Looper.getMainLooper()).idle();
        MaintainFragment maintain = (MaintainFragment) page.getSupportFragmentManager().getFragments().get(1);

        maintain.requireView().findViewById(R.id.restart_system_tv).performClick();
        // Drains the main looper, so a dialog shown from a posted task is recorded as well.
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog returns only the most recent dialog, so the restart dialog must be the
        // last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the framework id of an AlertDialog's message view, so the dialog
        // is expected to be a standard alert.
        assertEquals(page.getString(R.string.axiom_reboot_alert),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
