/*
 * Opens the channel list with the same intent flags its caller uses and waits for the content view
 * to hide. It then checks that, of the error, content and empty layouts, only the error view is
 * visible.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc;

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

/** The IPC channel list, opened as a saved channel brings it back: when the channel load fails (offline) it shows only its error view. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorView() throws Exception {
        // Runs before the intent is built and the activity started, so the page's load sees the
        // login state this sets.
        Intent main = SavedLogin.logInAtStart();
        // PresenterObserver kind 18 (IpcChannelListActivity's save): a plain intent with CLEAR_TOP | SINGLE_TOP
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class).setFlags(603979776);

        // Started from the intent above, whose flag value is 603979776 = 67108864 (CLEAR_TOP) +
        // 536870912 (SINGLE_TOP).
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        // Polls for up to 10 s (200 × 50 ms), sleeping and then idling the main looper so the
        // failed load's posted result updates the layouts. It ends early once content_layout is
        // GONE.
        for (int i = 0; i < 200 && activity.findViewById(R.id.content_layout).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.axiom_IPCChanel_Manager),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        // Checked separately so that a failed load is not shown as an empty list.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
