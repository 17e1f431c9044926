/*
 * Starts the list with a plain intent and checks its empty state and the add click. It then drives
 * the list by calling onActivityResult directly: an add result (1002) carrying a HolidayInfo fills
 * the list, and a 1001 result after selecting that holiday empties it again.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The holiday list, opened from a subsystem's holiday row with no holidays: it shows only the add prompt, which opens the holiday editor (request 1002). */
@RunWith(RobolectricTestRunner.class)
public class HolidayManagementActivityTest {

    @Test
    public void anEmptyListOffersToAddAHoliday() throws Exception {
        // Runs before the activity is built, so the login state it sets exists during onCreate.
        Intent main = SavedLogin.logInAtStart();
        // Axiom2SubSystemDetailFragment, ll_holiday_exception_time without time info: no extra, request 1008
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidayManagementActivity.class);

        HolidayManagementActivity activity = Robolectric.buildActivity(HolidayManagementActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.axiom_holiday_manager),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // No extra was passed, so the page starts with no holidays: content hidden, add prompt
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_add).getVisibility());
        activity.findViewById(R.id.tv_add).performClick();
        // The editor is started for a result, so this request code routes its answer to the add
        // branch of onActivityResult.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, add.requestCode);
        assertEquals(HolidaySettingActivity.class.getName(), add.intent.getComponent().getClassName());

        // one holiday added, then deleted from its setting page: the add prompt is back
        com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo holiday = new com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo();
        // Dates are set as strings on a bare HolidayInfo. Afterwards the test checks only that the
        // holiday arrived, through ly_content becoming visible.
        holiday.startDate = "2025-01-01";
        holiday.endDate = "2025-01-02";
        activity.onActivityResult(1002, android.app.Activity.RESULT_OK, new Intent().putExtra("extra_holiday_info", holiday));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_content).getVisibility());
        // Selects the first and only holiday, so the 1001 result, which carries no extra, acts on
        // it.
        activity.setSelectedHoliday(activity.getMHolidayList().get(0));
        activity.onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_add).getVisibility());
    }
}
