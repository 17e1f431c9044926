/*
 * Opens the wired-device add page the way a camera row does, with from code 1, serial S100 and an
 * IPC parent. The page is built from the intent the launcher activity recorded for result. The
 * test then hands the page a freshly added device and finds the name sheet among the page's
 * fragments. After clicking OK, it checks that the next activity started is the alarm main page
 * and that the sheet has been removed.
 */
package hik.common.os.axalarmmodule.add.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.AlarmMainActivity;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;

/** The name sheet shown after a wired device is added under a camera (opened from the host page, from code 1): its OK leads back to the host's main page and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceEditNameFragmentDialogTest {

    @Test
    public void okReturnsToTheHostPage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SystemDevicePresenter: AddMountedDeviceActivity.enter(context, fromCode = 1, subSerial, parentDevType, subDeviceName, deviceId = deviceId)
        AddMountedDeviceActivity.Companion.enter(host, 1, "S100", "IPC", "Porch camera", null, new DeviceId("Q12345678", "Q12345678"));
        // getNextStartedActivityForResult pops the start that enter recorded, so the page runs
        // with exactly the intent enter built.
        AddMountedDeviceActivity page = Robolectric.buildActivity(AddMountedDeviceActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the serial and name are set; every other field keeps its default.
        ExtDeviceInfo added = new ExtDeviceInfo();
        added.setSerialNumber("Z200");
        added.setName("Porch zone");
        // AddMountedDevicePresenter, after the add succeeds: mView.showEditNameDlg(addDeviceInfo)
        page.showEditNameDlg(added);
        // Idling lets the sheet's show transaction run, so the fragment list below includes it.
        shadowOf(Looper.getMainLooper()).idle();
        AddDeviceEditNameFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddDeviceEditNameFragmentDialog) sheet = (AddDeviceEditNameFragmentDialog) f;
        }
        assertNotNull(sheet);

        // Clicking OK queues both the navigation and the dismissal; the next idle runs them.
        sheet.getDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main page is started by the add page, so its intent is read from the page's shadow,
        // not the host's.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AlarmMainActivity.class.getName(), next.getComponent().getClassName());
        // isAdded() being false shows that the sheet was dismissed during the idle.
        assertFalse(sheet.isAdded());
    }
}
