/*
 * Starts the live player, moves it into its full-screen activity and checks the quality flow
 * there. The quality button must open OSVPQualityPortFragment with no child in option_layout, and
 * the page's cancel button must remove it again. The full-screen activity is not started by the
 * click itself: the test takes the intent Robolectric recorded from the player and builds the
 * activity from that intent.
 */
package hik.common.os.videoplayer.view.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.fullscreen.play.OSVPFullscreenPlayActivity;

/** The full screen's quality button opens the portrait quality page (offline: no stream offered); its cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPQualityPortFragmentTest {

    @Test
    public void qualityButtonOpensTheOptionsAndCancelCloses() throws Exception {
        OSVPVideoActivity player = PlayerStart.live();
        player.findViewById(R.id.fullscreen_iv).performClick();
        // Robolectric only records the started intent, so buildActivity(...).setup() is what
        // creates and resumes the full-screen activity from it.
        OSVPFullscreenPlayActivity fullscreen = Robolectric.buildActivity(OSVPFullscreenPlayActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The virtual clock is moved on one second before the click, so the click lands a second
        // after setup in system-clock time. The click then goes to the quality_button group's
        // first child, not to the group.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        ((ViewGroup) fullscreen.findViewById(R.id.quality_button)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPQualityPortFragment page = PlayerStart.find(fullscreen.getSupportFragmentManager(), OSVPQualityPortFragment.class);
        assertNotNull(page);
        // offline the cloud channel's quality list is not loaded: the page offers no stream
        assertEquals(0, ((ViewGroup) page.requireView().findViewById(R.id.option_layout)).getChildCount());
        page.requireView().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel and a drained looper, the quality page must no longer be found in the
        // full-screen activity's fragment manager.
        assertEquals(null, PlayerStart.find(fullscreen.getSupportFragmentManager(), OSVPQualityPortFragment.class));
    }
}
