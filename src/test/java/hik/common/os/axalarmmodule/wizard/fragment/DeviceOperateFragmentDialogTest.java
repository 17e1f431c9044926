package hik.common.os.axalarmmodule.wizard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.wizard.fragment.findme.FindMeTestFragmentDialog;

/** The device-operate sheet, opened by the siren settings' find-me row: titled "find-me test", it hosts the find-me page; its close icon closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOperateFragmentDialogTest {

    @Test
    public void hostsTheFindMePageAndCloses() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo siren = new ExtDeviceInfo();
        siren.setSerialNumber("S100");
        // ExtDeviceStatusActivity (Siren): SirenConfigActivity.startActivity(this, deviceId, info)
        SirenConfigActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), siren, null);
        SirenConfigActivity page = Robolectric.buildActivity(SirenConfigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.findme_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceOperateFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceOperateFragmentDialog) sheet = (DeviceOperateFragmentDialog) f;
        }
        assertNotNull(sheet);
        assertEquals(page.getString(R.string.ax_alarm_device_findme_test),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(sheet.getChildFragmentManager().findFragmentById(R.id.operate_container) instanceof FindMeTestFragmentDialog);

        sheet.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
