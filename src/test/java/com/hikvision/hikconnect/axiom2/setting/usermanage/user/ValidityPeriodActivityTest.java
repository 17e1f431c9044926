package com.hikvision.hikconnect.axiom2.setting.usermanage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The validity period, opened from the add-user form's period row with its times: both times shown, and tapping the start time opens the date picker. */
@RunWith(RobolectricTestRunner.class)
public class ValidityPeriodActivityTest {

    @Test
    public void showsThePeriodAndOpensThePickerForTheStart() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // AddUserClickListener kind 5: Intent(activity, ValidityPeriodActivity) with the temporary times and the max span, for result 1001
        Intent intent = new Intent(application, ValidityPeriodActivity.class)
                .putExtra("temporary_start_time", "2026/12/16 08")
                .putExtra("temporary_end_time", "2026/12/17 08")
                .putExtra("temporary_max_valid_time", 24);
        ValidityPeriodActivity activity = Robolectric.buildActivity(ValidityPeriodActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.saas_detail_period), activity.binding.titleBar.titleText.getText().toString());
        assertEquals("2026/12/16 08", activity.binding.tvStartTime.getText().toString());
        assertEquals("2026/12/17 08", activity.binding.tvEndTime.getText().toString());

        activity.binding.lyStartTime.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
    }
}
