/*
 * Opens wizard step three and feeds it a two-entry wizard list (volume, then find-me) the way its
 * presenter would. It then finds the resulting step sheet and checks the first step's title and
 * hidden back arrow. After that it taps the volume page's next button and checks that the same
 * title view now shows the find-me step with the arrow visible.
 */
package hik.common.os.axalarmmodule.wizard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.constant.WizardTypeEnum;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestFragmentDialog;
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity;

/** The install wizard's step sheet, opened by step three with the device's wizard list (volume, find-me): it starts on the volume step with no back arrow; the step's "next" moves to the find-me step and shows the back arrow. */
@RunWith(RobolectricTestRunner.class)
public class WizardMainFragmentDialogTest {

    @Test
    public void nextMovesToTheSecondStep() throws Exception {
        // Logs in first so step three starts from a logged-in state.
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // WizardHostFragmentDialog, bt_host_confirm: startWizardStepThreeActivity(context, deviceId, fromAdd)
        WizardStepThreeActivity.Companion.startWizardStepThreeActivity(host, new DeviceId("Q12345678", "Q12345678"), false);
        // Builds step three from the intent the companion starter recorded on the host, then
        // drains its startup work.
        WizardStepThreeActivity page = Robolectric.buildActivity(WizardStepThreeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the serial and the color are set; every other field keeps the default from the
        // no-argument constructor.
        ExtDeviceInfo siren = new ExtDeviceInfo();
        siren.setSerialNumber("S100");
        siren.setColor("white");
        // WizardStepThreePresenter: mView.onGetWizardList(wizardTypeList, extDeviceInfo)
        page.onGetWizardList(new ArrayList<>(Arrays.asList(WizardTypeEnum.WIZARD_VOLUME.getType(), WizardTypeEnum.WIZARD_FIND_ME.getType())), siren);
        // The step sheet is added by a transaction; draining makes it appear in getFragments.
        shadowOf(Looper.getMainLooper()).idle();
        WizardMainFragmentDialog sheet = null;
        // Keeps the last matching fragment. If none matches, sheet stays null and the assertion
        // below fails.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WizardMainFragmentDialog) sheet = (WizardMainFragmentDialog) f;
        }
        assertNotNull(sheet);
        // The title view is read once and reused after next, so the step change has to update this
        // same view's text.
        TextView title = sheet.getDialog().findViewById(R.id.tv_title);
        assertEquals(page.getString(R.string.ax_alarm_voice_test), title.getText().toString());
        // On the first step the back arrow is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, sheet.getDialog().findViewById(R.id.iv_title_left).getVisibility());

        // Looks up the volume page by its "volume" tag in the sheet's child manager. A missing tag
        // gives a null and the click below fails.
        WizardVolumeTestFragmentDialog volume = (WizardVolumeTestFragmentDialog) sheet.getChildFragmentManager().findFragmentByTag("volume");
        volume.requireView().findViewById(R.id.btn_volume_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second list entry, find-me, is now current and its title replaces the volume title.
        assertEquals(page.getString(R.string.ax_alarm_device_findme_test), title.getText().toString());
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.iv_title_left).getVisibility());
    }
}
