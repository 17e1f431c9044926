/*
 * Opens the appointment page with a device id, taps the date row, and checks that the date sheet
 * is added under the tag "date" and showing. Pressing "sure" without moving any wheel returns the
 * sheet's initial date. The sheet must then be removed and the row must show the date formatted by
 * the same helper the page uses. A separate DatePicker with no change listener is then attached to
 * the page to check that it tolerates this.
 */
package hik.common.os.axalarmmodule.main.device.appointment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity;
import hik.common.os.axalarmmodule.utils.StringUtil;
import android.view.ViewGroup;
import hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker;

/** The appointment page's date sheet: the date row opens it on today's date; "sure" hands the date back and the row shows it. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDateDialogTest {

    @Test
    public void sureHandsTheDateBack() throws Exception {
        // The page needs a saved login before it is created.
        SavedLogin.logInAtStart();
        // AlarmDeviceStatusActivity.onAppointmentClick: Intent(activity, AppointmentOnlineActivity) + INTENT_DEVICE_ID
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentOnlineActivity.class)
                .putExtra("INTENT_DEVICE_ID", new DeviceId("Q12345678", "Q12345678"));
        // The page is built directly with the extra that the status page would pass.
        AppointmentOnlineActivity page = Robolectric.buildActivity(AppointmentOnlineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.ly_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag. If it were missing, the next line would throw on the
        // null sheet.
        AppointmentDateDialog sheet = (AppointmentDateDialog) page.getSupportFragmentManager().findFragmentByTag("date");
        assertTrue(sheet.getDialog().isShowing());

        sheet.getDialog().findViewById(R.id.tv_date_sure).performClick();
        // Lets the posted dismissal and the row update run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        // The expected text uses the same formatter on the current time, so it matches the sheet's
        // initial date however that formatter renders it.
        assertEquals(StringUtil.INSTANCE.convertToDateString(Calendar.getInstance().getTime()),
                ((TextView) page.findViewById(R.id.tv_date)).getText().toString());

        // A date picker whose owner sets no change listener: its wheels report their first selection once attached
        DatePicker picker = new DatePicker(page);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(picker);
        // Draining lets the picker's wheels run their attach-time work with no listener set.
        shadowOf(Looper.getMainLooper()).idle();
        // Passing here means attaching and the first selection ran without throwing.
        assertTrue(picker.isAttachedToWindow());
    }
}
