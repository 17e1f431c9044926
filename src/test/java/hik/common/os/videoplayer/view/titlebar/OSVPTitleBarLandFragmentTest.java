/*
 * Opens live view in landscape for a channel named Front door and checks the landscape title bar
 * fragment. The title must show that channel name, and a back-arrow click must request sensor
 * portrait orientation.
 */
package hik.common.os.videoplayer.view.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Turned to landscape, the live view's title bar shows the channel's name, and its back arrow asks the player back to portrait. */
@RunWith(RobolectricTestRunner.class)
public class OSVPTitleBarLandFragmentTest {

    @Test
    public void landTitleShowsTheNameAndBackTurnsToPortrait() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(256, "Front door");

        OSVPTitleBarLandFragment titleBar = PlayerStart.find(player.getSupportFragmentManager(), OSVPTitleBarLandFragment.class);
        assertNotNull(titleBar);
        View view = titleBar.requireView();
        assertEquals("Front door", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        // No looper drain is needed: the requested orientation is read right after the click.
        view.findViewById(R.id.back_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        // Back in landscape only turns the screen; the player activity is not finishing.
        assertFalse(player.isFinishing());
    }
}
