/*
 * Starts a playback player and checks the time bar fragment. The TimeBar's current time must fall
 * on today, and the play-time text must show that time as HH:mm:ss. After the previous-day arrow
 * on the parent fragment is tapped, the bar's current time must fall on yesterday.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.timebar.TimeBar;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The playback time bar shows today's play time at the start, and moves to yesterday when the panel's previous-day arrow is tapped. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackTimeBarFragmentTest {

    @Test
    public void timeBarFollowsThePreviousDay() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackTimeBarFragment timeBar = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackTimeBarFragment.class);
        assertNotNull(timeBar);
        TimeBar bar = timeBar.requireView().findViewById(R.id.timebar);
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // Only the yyyy/MM/dd part is compared, so the bar's time of day need not match the clock
        // read by the test.
        assertEquals(day.format(Calendar.getInstance().getTime()), day.format(bar.getCurrentTime()));
        assertEquals(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(bar.getCurrentTime()),
                ((TextView) timeBar.requireView().findViewById(R.id.play_time_text)).getText().toString());

        // The arrow is looked up in the parent fragment's view. getParentFragment() is null for a
        // fragment added straight to the activity, which would make this line throw.
        timeBar.getParentFragment().requireView().findViewById(R.id.record_date_subtract_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(day.format(yesterday.getTime()), day.format(bar.getCurrentTime()));
    }
}
