package hik.common.os.axalarmmodule.wizard.fragment.findme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** A siren's "find me" row opens the operate sheet with the find-me test, which starts the test at once; a start that fails (offline) shows the retry page with the failure text. */
@RunWith(RobolectricTestRunner.class)
public class FindMeTestFragmentDialogTest {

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

        page.findViewById(R.id.findme_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceOperateFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceOperateFragmentDialog) sheet = (DeviceOperateFragmentDialog) f;
        }
        View test = sheet.getChildFragmentManager().findFragmentById(R.id.operate_container).requireView();
        View retry = test.findViewById(R.id.find_me_retry_layout);
        for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(page.getString(R.string.ax_alarm_find_me_test_fail), ((TextView) retry.findViewById(R.id.tv_wizard_retry)).getText().toString());
        assertEquals(View.GONE, test.findViewById(R.id.find_me_loading_layout).getVisibility());
    }
}
