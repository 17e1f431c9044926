/*
 * Starts the USSD screen with an empty intent, waits for the error layout to appear, and checks
 * that the content layout is hidden next to it.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.SavedLogin;

/** The USSD balance query, opened from the settings' SIM balance row: offline the capability query fails and the error layout replaces the content. */
@RunWith(RobolectricTestRunner.class)
public class USSDActivityTest {

    @Test
    public void offlineTheCapabilityQueryShowsTheErrorLayout() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // SettingItemListener, SettingTypeEnum.SimBalance: intent.setClass(mActivity, USSDActivity::class.java)
        USSDActivity activity = Robolectric.buildActivity(USSDActivity.class,
                new Intent(application, USSDActivity.class)).setup().get();
        // Here the exit condition is the error layout becoming visible, the reverse of the screens
        // whose list must vanish. The wait is at most 600 × 50 ms, about 30 seconds, before the
        // assertions take over.
        for (int i = 0; i < 600 && activity.binding.errorLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The expected title is the format resource filled with the literal "USSD". A change to
        // that argument or to the format string fails here.
        assertEquals(activity.getString(R.string.ax2_ussd_query, "USSD"), activity.binding.titleBar.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.contentLayout.getVisibility());
    }
}
