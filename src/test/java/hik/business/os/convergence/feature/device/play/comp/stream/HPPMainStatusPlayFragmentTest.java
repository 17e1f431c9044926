/*
 * Opens the on-site live view through PlayerStart.onSite and finds its main status fragment. Right
 * after load the fragment is visible, and its stream info view is GONE because nothing plays.
 * Running the main looper's clock forward six seconds, one past the five-second timer, must leave
 * the fragment hidden.
 */
package hik.business.os.convergence.feature.device.play.comp.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.business.os.convergence.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The on-site live view shows its main status page on load, without stream info while nothing plays, and hides it after five seconds. */
@RunWith(RobolectricTestRunner.class)
public class HPPMainStatusPlayFragmentTest {

    @Test
    public void statusPageShowsOnLoadAndHidesAfterFiveSeconds() throws Exception {
        OSVPVideoActivity player = PlayerStart.onSite();

        HPPMainStatusPlayFragment status = PlayerStart.find(player.getSupportFragmentManager(), HPPMainStatusPlayFragment.class);
        assertNotNull(status);
        assertTrue(status.isVisible());
        assertEquals(View.GONE, status.requireView().findViewById(R.id.stream_info_view).getVisibility());
        // idleFor advances the paused main looper's clock and runs every task that falls due in
        // that window, so a delayed hide posted at load fires here; six seconds leaves a
        // one-second margin.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertFalse(status.isVisible());
    }
}
