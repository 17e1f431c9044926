package hik.common.os.videoplayer.view.playview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.common.os.videoplayer.model.IOSVPPlayResource;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The live view's play page puts the two channels that PlayerVideoHelper hands it into one page of four windows, the first one selected. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlayFragmentTest {

    @Test
    public void twoChannelsFillOnePageOfFourWindows() throws Exception {
        List<OSCVGCameraPlayResource> cameras = new ArrayList<>();
        OSVPVideoActivity player = PlayerStart.liveOf(cameras, "Front door", "Garden");

        OSVPPlayFragment play = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlayFragment.class);
        assertNotNull(play);
        assertEquals(cameras, play.getAllPlaySource());
        assertEquals(4, play.getWindowGroup().getWindowCount());
        assertEquals(1, play.getPageCount());
        assertEquals(0, play.getPageIndex());
        assertEquals(0, play.getSelectedIndex());

        // a channel that already plays in a window is not added to the windows a second time
        play.addPlayResources(Collections.<IOSVPPlayResource>singletonList(cameras.get(1)), 0);
        assertEquals(cameras, play.getAllPlaySource());
    }
}
