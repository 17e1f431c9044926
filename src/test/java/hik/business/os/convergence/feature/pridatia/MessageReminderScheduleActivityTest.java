package hik.business.os.convergence.feature.pridatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;

/** The reminder schedule, opened with an enabled plan as MessageReminderSetActivity opens it, shows the plan's days and times. */
@RunWith(RobolectricTestRunner.class)
public class MessageReminderScheduleActivityTest {

    @Test
    public void anEnabledPlanShowsItsDaysAndTimes() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        DeviceDefenceBean.Plan plan = new DeviceDefenceBean.Plan();
        plan.setEnable(1);
        plan.setPeriod("0,2");
        plan.setStartTime("08:00");
        plan.setStopTime("18:00");
        // MessageReminderSetActivity.onClick (period text): plan + deviceSerial, for result 1001
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageReminderScheduleActivity.class)
                .putExtra("plan", plan).putExtra("deviceSerial", "DS-0001");

        MessageReminderScheduleActivity schedule =
                Robolectric.buildActivity(MessageReminderScheduleActivity.class, intent).setup().get();

        assertEquals(schedule.getString(R.string.kOSCVGReminderTimeSchedule), schedule.titleText.getText().toString());
        assertTrue(schedule.scheduleSwitch.isChecked());
        assertEquals(View.VISIBLE, schedule.timeText.getVisibility());
        assertEquals(schedule.getString(R.string.kOSCVGWeekDay1) + " " + schedule.getString(R.string.kOSCVGWeekDay3)
                + " 08:00-18:00", schedule.timeText.getText().toString());
    }
}
