/*
 * Opens the common message page with a plain intent and no host to reach, then waits for the load
 * to fail. The wait polls up to 200 times, sleeping 50 ms and draining the main looper each time,
 * so it lasts about 10 seconds at most. It stops as soon as load_error is visible.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The phone push page's common-message row opens the common message page; when the host can't be reached (offline) the load error replaces the content. */
@RunWith(RobolectricTestRunner.class)
public class CommonMessageActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorView() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // PhonePushClickListener variant 3 (default): a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonMessageActivity.class);

        CommonMessageActivity activity = Robolectric.buildActivity(CommonMessageActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(R.id.load_error).getVisibility() != View.VISIBLE; i++) {
            // The sleep lets work outside the main looper move forward, and the idle then runs
            // whatever that work posted back.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_commom_msg_title),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_error).getVisibility());
        // If the loop runs out without the error showing, these checks fail instead of the test
        // hanging.
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
    }
}
