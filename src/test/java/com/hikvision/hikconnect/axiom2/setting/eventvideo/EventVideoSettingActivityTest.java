/*
 * Starts the event video page with a plain intent after logging in and waits for the loading view
 * to hide. It then checks the title, which of the loading and empty views shows, and that no
 * channel list was stored.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo;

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

/** The host settings' video-parameter row opens the event video page; when the channel load fails (offline) the loading view gives way to the empty view. */
@RunWith(RobolectricTestRunner.class)
public class EventVideoSettingActivityTest {

    @Test
    public void aFailedChannelLoadShowsTheEmptyView() throws Exception {
        // Runs first, so the login state it sets exists when onCreate starts the channel load.
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.VideoParameter: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventVideoSettingActivity.class);

        EventVideoSettingActivity activity = Robolectric.buildActivity(EventVideoSettingActivity.class, intent).setup().get();
        // Waits up to 200 passes of 50 ms, 10 s in all, sleeping for background work and idling
        // the main looper for its posted results. It stops as soon as init_view is GONE.
        for (int i = 0; i < 200 && activity.findViewById(R.id.init_view).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.axiom_event_video_setting),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.init_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_rl).getVisibility());
        // After the failed load the page holds a null list, not an empty one.
        assertEquals(null, activity.getChannelList());
    }
}
