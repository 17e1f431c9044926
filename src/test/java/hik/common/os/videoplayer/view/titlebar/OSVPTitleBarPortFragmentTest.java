/*
 * Opens live view in portrait and checks that the title bar fragment shows the channel name Front
 * door. It also checks that the back arrow finishes the player activity.
 */
package hik.common.os.videoplayer.view.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The live view's portrait title bar shows the playing channel's name, and its back arrow closes the player. */
@RunWith(RobolectricTestRunner.class)
public class OSVPTitleBarPortFragmentTest {

    @Test
    public void titleShowsChannelNameAndBackClosesThePlayer() throws Exception {
        OSVPVideoActivity player = PlayerStart.live();

        OSVPTitleBarPortFragment titleBar = PlayerStart.find(player.getSupportFragmentManager(), OSVPTitleBarPortFragment.class);
        assertNotNull(titleBar);
        View view = titleBar.requireView();
        assertEquals("Front door", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        // In portrait, back leaves the player instead of turning it, so isFinishing must be true
        // straight after the click.
        view.findViewById(R.id.back_iv).performClick();
        assertTrue(player.isFinishing());
    }
}
