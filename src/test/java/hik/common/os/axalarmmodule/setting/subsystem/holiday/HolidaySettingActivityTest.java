/*
 * Opens HolidaySettingActivity with the extras the holiday list's add passes. The test drives the
 * month/day picker by calling onOptionsSelect directly after tapping each date row. A start of
 * 03/05 followed by an end of 02/01 must bring the refusal toast, leave the end empty and keep
 * save disabled.
 */
package hik.common.os.axalarmmodule.setting.subsystem.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Adding a holiday, opened as the holiday list's add opens it: the picked start shows as MM/DD, and an end before the start is refused with its toast. */
@RunWith(RobolectricTestRunner.class)
public class HolidaySettingActivityTest {

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        SavedLogin.logInAtStart();
        // HolidayManagementActivity.addHoliday: INTENT_DEVICE_ID + INTENT_AUTO_ARM_DISARM_PARAM, request 1002
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidaySettingActivity.class)
                .putExtra("INTENT_DEVICE_ID", new DeviceId("Q12345678", "Q12345678"))
                .putExtra("INTENT_AUTO_ARM_DISARM_PARAM", "{}");
        HolidaySettingActivity page = Robolectric.buildActivity(HolidaySettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.saveBtn).getVisibility());
        // Save is shown but starts disabled before any date is picked.
        assertFalse(page.findViewById(R.id.saveBtn).isEnabled());

        // the month/day picker hands its choice to onOptionsSelect (indexes from 0)
        page.findViewById(R.id.startDateLl).performClick();
        // Indexes start at 0, so month index 2 and day index 4 give March 5, shown zero-padded as
        // "03/05".
        page.onOptionsSelect(2, 4, 0, null);
        assertEquals("03/05", ((TextView) page.findViewById(R.id.startDateTv)).getText().toString());
        // Tapping the stop row makes the next onOptionsSelect apply to the end date.
        page.findViewById(R.id.stopDateLl).performClick();
        // Month index 1 and day index 0 give 02/01, which is earlier than 03/05.
        page.onOptionsSelect(1, 0, 0, null);

        assertEquals(page.getString(R.string.axiom_start_date_cannot_greaterThan_end_date), ShadowToast.getTextOfLatestToast());
        // The refused end date is not kept; the field stays empty.
        assertEquals("", ((TextView) page.findViewById(R.id.stopDateTv)).getText().toString());
        // With no valid end date, save stays disabled.
        assertFalse(page.findViewById(R.id.saveBtn).isEnabled());
    }
}
