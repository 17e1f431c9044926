/*
 * Starts the picker with a selected time of 30, a range of 0 to 60 and type 5. It then clicks a
 * row, presses back, and reads the result the activity set before finishing.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The perimeter-delay picker, opened as the system options open it (type 5, 30 s, range 0-60): it lists the presets in range and a custom row; picking 60 and going back returns 60. */
@RunWith(RobolectricTestRunner.class)
public class TimeSelectActivityTest {

    @Test
    public void aPickedPresetIsReturned() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // OptionManagementPresenter.startTimeSelect(1, cap): the selected delay, the cap's range, type 5, request 1002
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSelectActivity.class)
                .putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 30)
                .putExtra("com.hikvision.hikconnectEXTRA_RANGE_MIN", 0)
                .putExtra("com.hikvision.hikconnectEXTRA_RANGE_MAX", 60)
                .putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 5);

        TimeSelectActivity activity = Robolectric.buildActivity(TimeSelectActivity.class, intent).setup().get();

        // Compared with the string resource, not with literal text, so the check holds in any
        // locale.
        assertEquals(activity.getString(R.string.perimeter_alarm_delay_time),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        ListView list = activity.findViewById(R.id.lv_time);
        // The five rows are the presets inside 0-60 plus the custom row, so changing the range
        // extras can change this count.
        assertEquals(5, list.getAdapter().getCount());
        // Clicks position 3 with id 3. That row must hold the 60 preset, so reordering the presets
        // changes which position yields 60.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        // Back, not a confirm button, returns the pick: the activity must finish with RESULT_OK
        // and put the chosen value under the same EXTRA_SELECT_TIME key it was started with.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(60, shadowOf(activity).getResultIntent().getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", -1));
    }
}
