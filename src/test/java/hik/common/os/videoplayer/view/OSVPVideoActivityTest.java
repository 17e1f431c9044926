package hik.common.os.videoplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

/** The live view that PlayerVideoHelper starts finds its play parameters by the intent's key and shows the play fragment. */
@RunWith(RobolectricTestRunner.class)
public class OSVPVideoActivityTest {

    @Test
    public void liveViewFindsItsParamsAndShowsThePlayFragment() throws Exception {
        OSVPVideoActivity player = PlayerStart.live();

        assertEquals(256, player.getPlayParam().getPlayMode());
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.video_root_layout)
                instanceof OSVPPlayFragment);
        assertFalse(player.isFinishing());
    }
}
