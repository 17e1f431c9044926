/*
 * Builds the siren's device-operate sheet for the find-me row through a shared helper. It checks
 * the sheet's title and the page it hosts, then taps the close icon and confirms the sheet is no
 * longer attached.
 */
package hik.common.os.axalarmmodule.wizard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.wizard.fragment.findme.FindMeTestFragmentDialog;

/** The device-operate sheet, opened by the siren settings' find-me row: titled "find-me test", it hosts the find-me page; its close icon closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOperateFragmentDialogTest {

    @Test
    public void hostsTheFindMePageAndCloses() throws Exception {
        // The helper takes a device serial and the id of the settings row to open. Its result is
        // checked for null before anything reads from it.
        DeviceOperateFragmentDialog sheet = AxAlarmStart.sirenSheet("S100", R.id.findme_test);
        assertNotNull(sheet);
        assertEquals(sheet.getString(R.string.ax_alarm_device_findme_test),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // The hosted page sits in the sheet's child fragment manager under operate_container, not
        // in the activity's manager.
        assertTrue(sheet.getChildFragmentManager().findFragmentById(R.id.operate_container) instanceof FindMeTestFragmentDialog);

        sheet.getDialog().findViewById(R.id.iv_close).performClick();
        // Closing goes through a fragment transaction, so isAdded only turns false once the looper
        // has been drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
