/*
 * Opens a template's detail activity with its template and site put in static fields, taps the
 * time row to raise the time sheet, and checks the sheet's all-day default of 00:00 to 23:59. It
 * then deselects the last day and confirms. Finally it checks that the activity reports schedule
 * type 1 with weekdays 1 through 6.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

/** The time-schedule sheet of a template's time row: opens all day, and a day left out comes back to the template as a custom schedule. */
@RunWith(RobolectricTestRunner.class)
public class SetTimePopFragmentTest {

    @Test
    public void aDayLeftOutComesBackAsACustomSchedule() throws Exception {
        SavedLogin.logInAtStart();
        // The detail reads its template and site from static fields, so both are set before the
        // activity is built. The minimal JSON gives an id and empty event and action lists.
        LinkageTemplateDetailActivity.template = GsonUtils.GSON.fromJson(
                "{\"id\":\"10003\",\"eventList\":[],\"actionList\":[]}", LinkageTemplateListBean.LinkageTemplateBean.class);
        SiteModel site = new SiteModel();
        site.setId("site-1");
        LinkageTemplateDetailActivity.site = site;
        LinkageTemplateDetailActivity activity = Robolectric.buildActivity(LinkageTemplateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkageTemplateDetailActivity.class)).setup().get();

        activity.findViewById(R.id.timeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetTimePopFragment pop = null;
        // The sheet is found by scanning the fragment manager's fragments; if there are several
        // matches, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SetTimePopFragment) pop = (SetTimePopFragment) f;
        }
        assertNotNull(pop);
        assertEquals("00:00", pop.startTimeView.getText().toString());
        assertEquals("23:59", pop.endTimeView.getText().toString());

        // dayViews[6] is the seventh and last day view, and one tap deselects it, leaving six days
        // chosen.
        pop.weekLayout.dayViews[6].performClick();
        pop.okView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Six days out of seven come back as schedule type 1. The days kept are 1 to 6, so day
        // view index i maps to day i+1, and removing index 6 drops day 7.
        assertEquals(1, activity.getScheduleType());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), activity.getWeekDays());
    }
}
