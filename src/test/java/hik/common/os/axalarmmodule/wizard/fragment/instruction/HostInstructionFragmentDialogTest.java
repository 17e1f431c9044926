/*
 * Opens wizard step two, taps its install-wizard link and finds the device-operate sheet this
 * adds. It checks the sheet's title, that the hosted page is exactly the host-instruction page
 * with its tip text and no next row, and that the close icon detaches the sheet.
 */
package hik.common.os.axalarmmodule.wizard.fragment.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog;
import hik.common.os.axalarmmodule.wizard.steptwo.WizardStepTwoActivity;

/** The install wizard's step two: "install wizard" opens the host-install sheet with its instruction (no next step); its close button closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class HostInstructionFragmentDialogTest {

    @Test
    public void showsTheHostInstructionAndCloses() throws Exception {
        SavedLogin.logInAtStart();
        // A bare activity only serves to record the start request for step two.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // WizardStepOneActivity.onStartInstallCommandSuccess: startWizardStepTwoActivity(this, deviceId, name, fromAdd, deviceImg)
        WizardStepTwoActivity.Companion.startWizardStepTwoActivity(host, new DeviceId("Q12345678", "Q12345678"), "Hall panel", false, R.drawable.axeco_alarm_detail);
        WizardStepTwoActivity page = Robolectric.buildActivity(WizardStepTwoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Drains step two's startup work before the link is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.tv_step_two_install_wizard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last DeviceOperateFragmentDialog found. If none was added, sheet is null and
        // requireView throws.
        DeviceOperateFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceOperateFragmentDialog) sheet = (DeviceOperateFragmentDialog) f;
        }
        // Views are read from the fragment's own view here rather than from its dialog.
        View sheetView = sheet.requireView();
        assertEquals(page.getString(R.string.ax_alarm_host_install_title), ((TextView) sheetView.findViewById(R.id.tv_title)).getText().toString());
        Fragment instruction = sheet.getChildFragmentManager().findFragmentById(R.id.operate_container);
        // Compares exact classes, so a subclass of the instruction page would fail this check.
        assertEquals(HostInstructionFragmentDialog.class, instruction.getClass());
        assertEquals(page.getString(R.string.ax_alarm_host_install_tip), ((TextView) instruction.requireView().findViewById(R.id.tv_instruction)).getText().toString());
        // The next-step row is GONE, so this instruction has no further step.
        assertEquals(View.GONE, instruction.requireView().findViewById(R.id.rl_install_next).getVisibility());

        sheetView.findViewById(R.id.iv_close).performClick();
        // Detachment is committed by a transaction, which only runs when the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isAdded());
    }
}
