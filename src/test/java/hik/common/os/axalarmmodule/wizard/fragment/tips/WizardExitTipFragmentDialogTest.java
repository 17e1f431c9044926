/*
 * Follows the path from the main screen through the maintenance page's install-guide row into
 * wizard step one. It then taps the title bar's Exit text and checks the exit tip's title and that
 * it is showing. Finally it taps OK and checks that the wizard and maintenance pages finish while
 * the main screen stays.
 */
package hik.common.os.axalarmmodule.wizard.fragment.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity;
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity;

/** The wizard's exit tip, opened by the install guide's title-bar "Exit" while the wizard is unfinished: titled as the wizard; its OK ends the install and returns to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WizardExitTipFragmentDialogTest {

    @Test
    public void exitOkReturnsToTheMainScreen() throws Exception {
        // The shared helper returns an already-running main screen, which acts as the start of the
        // activity chain.
        MainFlutterActivity home = SavedLogin.mainScreen();
        // Only records the maintenance start intent on home; the next line builds the activity
        // from it.
        MaintenanceActivity.Companion.startActivity(home, new DeviceId("Q12345678", "Q12345678"));
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the maintenance page's install-guide row: startWizardStepOneActivity(this, deviceId, false)
        maintenance.findViewById(R.id.layout_install_guide).performClick();
        // The install-guide click records the wizard's start intent on maintenance, and the wizard
        // is built from that intent.
        WizardStepOneActivity wizard = Robolectric.buildActivity(WizardStepOneActivity.class,
                shadowOf(maintenance).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> exit = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // across the whole window. get(0) then takes the first match and throws if there is none.
        wizard.getWindow().getDecorView().findViewsWithText(exit, wizard.getString(R.string.ax_alarm_exit), View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last exit tip among the wizard's fragments. If none was added, tip stays null
        // and the title read fails.
        WizardExitTipFragmentDialog tip = null;
        for (androidx.fragment.app.Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (f instanceof WizardExitTipFragmentDialog) tip = (WizardExitTipFragmentDialog) f;
        }
        assertEquals(wizard.getString(R.string.ax_alarm_wizard_title), tip.getBaseBinding().tvTitle.getText().toString());
        assertTrue(tip.getDialog().isShowing());

        tip.getDialog().findViewById(R.id.btn_exit_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK finishes both the wizard and the maintenance page that launched it.
        assertTrue(wizard.isFinishing());
        assertTrue(maintenance.isFinishing());
        // The main screen must survive, so the user lands back on it.
        assertTrue(!home.isFinishing());
    }
}
