/*
 * Starts a landscape player, finds the landscape main toolbar and checks that its exit-full-screen
 * button is visible. Clicking that button must request sensor portrait orientation while leaving
 * the activity open.
 */
package hik.common.os.videoplayer.view.maintoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Turned to landscape, the live view's toolbar shows its exit-full-screen button, which asks the player back to portrait. */
@RunWith(RobolectricTestRunner.class)
public class OSVPMainToolbarLandFragmentTest {

    @Test
    public void exitFullScreenTurnsToPortrait() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(256, "Front door");

        OSVPMainToolbarLandFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarLandFragment.class);
        assertNotNull(toolbar);
        View exit = toolbar.requireView().findViewById(R.id.exit_fullscreen_btn);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        // Sensor portrait is expected rather than plain portrait, so either portrait direction the
        // sensor reports is allowed. The activity is only turned, not finished.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
    }
}
