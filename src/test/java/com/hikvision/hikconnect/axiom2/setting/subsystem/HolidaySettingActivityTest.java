/*
 * Reaches the editor the way a user does: the holiday list is started, its add prompt clicked, and
 * the intent the list tried to start is used to build the editor. The editor therefore sees the
 * same extras as in the real flow, and the test then checks its buttons and the date picker.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The holiday editor, opened by the holiday list's add prompt: in add mode it offers save (no delete), and the start-date row opens the date picker. */
@RunWith(RobolectricTestRunner.class)
public class HolidaySettingActivityTest {

    @Test
    public void theStartDateRowOpensThePicker() throws Exception {
        // Runs first, so the login state exists when the list starts.
        Intent main = SavedLogin.logInAtStart();
        HolidayManagementActivity list = Robolectric.buildActivity(HolidayManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HolidayManagementActivity.class)).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();

        HolidaySettingActivity activity = Robolectric.buildActivity(HolidaySettingActivity.class, add).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.deleteGl).getVisibility());
        // Keeps the latest dialog from before the click, so the check below needs a new dialog
        // that is showing and cannot pass on one that already existed.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.startDateLl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker != null && picker != before && picker.isShowing());
    }
}
