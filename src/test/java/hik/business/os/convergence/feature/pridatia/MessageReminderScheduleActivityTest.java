/*
 * Builds an enabled reminder plan with period "0,2" from 08:00 to 18:00 and opens the schedule
 * screen with it and a device serial. It checks the title, the checked switch and the summary
 * line. Clicking the summary opens SetTimePopFragment, which the test finds among the fragments
 * and calls through its listener with days 1, 3 and 5. The screen must store these as period
 * "0,4"-style indices, "0,2,4". Period indices are zero-based while the picker's days and day
 * strings are one-based.
 */
package hik.business.os.convergence.feature.pridatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.linkage.select.fragment.SetTimePopFragment;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;

/** The reminder schedule, opened with an enabled plan as MessageReminderSetActivity opens it, shows the plan's days and times. */
@RunWith(RobolectricTestRunner.class)
public class MessageReminderScheduleActivityTest {

    @Test
    public void anEnabledPlanShowsItsDaysAndTimes() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        DeviceDefenceBean.Plan plan = new DeviceDefenceBean.Plan();
        // An enable value of 1 is what makes the switch checked and the time summary visible.
        plan.setEnable(1);
        // Each period index n is shown as weekday string n+1, so "0,2" displays as WeekDay1 and
        // WeekDay3.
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
        // Day names are joined by spaces, then a space and the start and stop times joined by "-",
        // e.g. "Day1 Day3 08:00-18:00".
        assertEquals(schedule.getString(R.string.kOSCVGWeekDay1) + " " + schedule.getString(R.string.kOSCVGWeekDay3)
                + " 08:00-18:00", schedule.timeText.getText().toString());

        // every day chosen in the time picker reaches the schedule's period
        schedule.timeText.performClick();
        // Idling commits the popup fragment so it can be found among the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        SetTimePopFragment pop = null;
        // The loop keeps the last SetTimePopFragment it finds, and the null check below fails if
        // the click added none.
        for (Fragment f : schedule.getSupportFragmentManager().getFragments()) {
            if (f instanceof SetTimePopFragment) pop = (SetTimePopFragment) f;
        }
        assertNotNull(pop);
        // Days 1, 3 and 5 each drop by one and are joined with commas, giving "0,2,4". The times
        // are passed unchanged.
        pop.listener.onFilterChanged(0, new ArrayList<>(Arrays.asList(1, 3, 5)), "08:00", "18:00");
        assertEquals("0,2,4", schedule.period);
    }
}
