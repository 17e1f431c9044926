/*
 * Opens wizard step two as step one would and checks its "2/3" title. It taps install to add the
 * host sheet, then taps the sheet's confirm and checks that step three is started with the same
 * device id.
 */
package hik.common.os.axalarmmodule.wizard.steptwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity;
import hik.common.os.axalarmmodule.wizard.steptwo.fragment.WizardHostFragmentDialog;

/** The install wizard's step two, opened as step one opens it once the install command is accepted: it is titled 2/3, its install button opens the host sheet, whose confirm moves on to step three. */
@RunWith(RobolectricTestRunner.class)
public class WizardStepTwoActivityTest {

    @Test
    public void installHostLeadsToStepThree() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Kept in a variable so the id carried into step three can be compared with it.
        DeviceId deviceId = new DeviceId("Q12345678", "Q12345678");
        // WizardStepOneActivity.onStartInstallCommandSuccess: startWizardStepTwoActivity(this, deviceId, name, fromAdd, deviceImg)
        WizardStepTwoActivity.Companion.startWizardStepTwoActivity(host, deviceId, "Hall panel", false, R.drawable.axeco_alarm_detail);
        // The companion starter only records the intent on the bare host activity.
        Intent intent = shadowOf(host).getNextStartedActivity();

        WizardStepTwoActivity page = Robolectric.buildActivity(WizardStepTwoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is the literal prefix "2/3 " followed by the install-hub string.
        assertEquals("2/3 " + page.getString(R.string.ax_alarm_install_hub),
                ((TextView) page.findViewById(R.id.tv_step_two_tile)).getText().toString());

        // The install button adds the host sheet by transaction, which the drain below commits.
        page.findViewById(R.id.bt_step_two_install).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WizardHostFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WizardHostFragmentDialog) sheet = (WizardHostFragmentDialog) f;
        }
        assertNotNull(sheet);
        // No looper drain follows. The start of step three has to be recorded during the click
        // itself for the next lookup to find it.
        sheet.getView().findViewById(R.id.bt_host_confirm).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WizardStepThreeActivity.class.getName(), next.getComponent().getClassName());
        // The id extra read back from the started intent must equal the id given to step two, so
        // the same device is carried through the host sheet.
        assertEquals(deviceId, next.getParcelableExtra("INTENT_DEVICE_ID"));
    }
}
