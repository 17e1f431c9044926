/*
 * Checks the full-screen player reached from a live view. Clicking the live view's full-screen
 * button only records a started intent on the player's shadow. The test then builds the
 * full-screen activity itself from that same intent and finds its play fragment. It checks that
 * the quality button is visible and that the exit button finishes the activity.
 */
package hik.common.os.videoplayer.view.fullscreen.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.content.pm.ActivityInfo;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The full-screen player of a live view shows its quality button, and its exit button closes the full screen. */
@RunWith(RobolectricTestRunner.class)
public class OSVPFullscreenPlayFragmentTest {

    @Test
    public void exitClosesTheFullScreen() throws Exception {
        OSVPVideoActivity player = PlayerStart.live();

        // the live view's full-screen button (OSVPFullscreenPortView) hands the channel over and starts the full screen
        player.findViewById(R.id.fullscreen_iv).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(OSVPFullscreenPlayActivity.class.getName(), intent.getComponent().getClassName());
        OSVPFullscreenPlayActivity fullscreen = Robolectric.buildActivity(OSVPFullscreenPlayActivity.class, intent).setup().get();
        // Runs everything posted to the main thread during setup, so the play fragment can be
        // looked up afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        OSVPFullscreenPlayFragment play = PlayerStart.find(fullscreen.getSupportFragmentManager(), OSVPFullscreenPlayFragment.class);
        View view = play.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.quality_button).getVisibility());
        view.findViewById(R.id.exit_fullscreen_iv).performClick();
        // Checked straight after the click with no looper idle, so the exit has to mark the
        // activity as finishing within the click itself.
        assertTrue(fullscreen.isFinishing());
    }
}
