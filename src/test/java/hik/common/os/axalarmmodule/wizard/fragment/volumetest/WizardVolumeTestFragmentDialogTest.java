package hik.common.os.axalarmmodule.wizard.fragment.volumetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** The siren's volume test page, opened by the siren settings' volume-test row inside the device-operate sheet: tapping "low" selects it and asks the siren to sound; offline that test fails and the page offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class WizardVolumeTestFragmentDialogTest {

    @Test
    public void failedTestOffersRetry() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo siren = new ExtDeviceInfo();
        siren.setSerialNumber("S100");
        // ExtDeviceStatusActivity (Siren): SirenConfigActivity.startActivity(this, deviceId, info)
        SirenConfigActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), siren, null);
        SirenConfigActivity page = Robolectric.buildActivity(SirenConfigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.volume_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WizardVolumeTestFragmentDialog volume = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceOperateFragmentDialog) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof WizardVolumeTestFragmentDialog) volume = (WizardVolumeTestFragmentDialog) c;
                }
            }
        }
        assertNotNull(volume);
        View root = volume.requireView();

        root.findViewById(R.id.fl_volume_low).performClick();
        assertTrue(root.findViewById(R.id.tv_volume_low).isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_volume_retry_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.scroll_volume_test).getVisibility());
    }
}
