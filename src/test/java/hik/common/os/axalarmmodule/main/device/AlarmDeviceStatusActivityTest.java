package hik.common.os.axalarmmodule.main.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity;

/** The host's status page, opened as the main page's status card opens it: it shows the host's serial, and its appointment row opens the appointment page for a result. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDeviceStatusActivityTest {

    @Test
    public void showsTheSerialAndOpensTheAppointment() throws Exception {
        AlarmDeviceStatusActivity page = AxAlarmStart.statusPage();
        assertEquals("Q12345678", ((TextView) page.findViewById(R.id.tv_serial)).getText().toString());

        page.findViewById(R.id.ll_appointment_online).performClick();
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AppointmentOnlineActivity.class.getName(), next.getComponent().getClassName());
    }
}
