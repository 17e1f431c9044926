package hik.common.os.axalarmmodule.wizard.fragment.signaltest;

import static org.junit.Assert.assertEquals;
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
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog;

/** A siren's "signal test" row opens the operate sheet with the signal test, which starts at once; a start that fails (offline) shows the retry page with the start-failure text and no test content. */
@RunWith(RobolectricTestRunner.class)
public class WizardSignalTestFragmentDialogTest {

    @Test
    public void aFailedStartOffersARetry() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo siren = new ExtDeviceInfo();
        siren.setSerialNumber("S200");
        // ExtDeviceStatusActivity (siren): SirenConfigActivity.startActivity(this, deviceId, info)
        SirenConfigActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), siren, null);
        SirenConfigActivity page = Robolectric.buildActivity(SirenConfigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.signal_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceOperateFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceOperateFragmentDialog) sheet = (DeviceOperateFragmentDialog) f;
        }
        Fragment test = sheet.getChildFragmentManager().findFragmentById(R.id.operate_container);
        assertEquals(WizardSignalTestFragmentDialog.class, test.getClass());
        View retry = test.requireView().findViewById(R.id.fragment_signal_retry_layout);
        for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(page.getString(R.string.ax_alarm_signal_start_failure), ((TextView) retry.findViewById(R.id.tv_wizard_retry)).getText().toString());
        assertEquals(View.GONE, test.requireView().findViewById(R.id.scroll_signal_test).getVisibility());
    }
}
