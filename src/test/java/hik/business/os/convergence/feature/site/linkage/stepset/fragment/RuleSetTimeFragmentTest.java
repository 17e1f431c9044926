/*
 * Gives a saved rule a week of 22:00 to 06:00 entries with five days enabled, and opens it in the
 * editor. It then switches to the time step through its tab. Finally it checks the start and end
 * times shown and that the next-day mark is visible.
 */
package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.model.bean.RuleScheduleBean;

/** The time step of a saved rule opened from the site's rule list: its step tab shows the rule's overnight range with the next-day mark. */
@RunWith(RobolectricTestRunner.class)
public class RuleSetTimeFragmentTest {

    @Test
    public void theTimeTabShowsTheRulesSchedule() throws Exception {
        LinkRuleModel rule = LinkageStart.rule();
        ArrayList<RuleScheduleBean> week = new ArrayList<>();
        // Seven day entries, index 0 to 6: the first five are enabled and the last two are not,
        // and every entry runs 22:00 to 06:00.
        for (int day = 0; day < 7; day++) {
            RuleScheduleBean schedule = new RuleScheduleBean();
            schedule.setEnabled(day < 5);
            schedule.setBeginTime("22:00");
            // The end time is earlier than the start, so the range crosses midnight, which the
            // step shows with the next-day view.
            schedule.setEndTime("06:00");
            week.add(schedule);
        }
        rule.setRuleScheduleBeans(week);
        LinkageRuleStepSetActivity editor = LinkageStart.savedRule(rule);
        // step3Layout is the time step's tab; tapping it opens the time step directly.
        editor.findViewById(R.id.step3Layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RuleSetTimeFragment time = editor.timeFragment;
        assertTrue(time.isVisible());
        assertEquals("22:00", time.startTimeView.getText().toString());
        assertEquals("06:00", time.endTimeView.getText().toString());
        assertEquals(View.VISIBLE, time.nextDayView.getVisibility());
    }
}
