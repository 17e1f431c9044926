package hik.common.os.videoplayer.view.fullscreen.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The live view's full-screen button opens the full-screen player in portrait, playing the handed-over channel in its play fragment. */
@RunWith(RobolectricTestRunner.class)
public class OSVPFullscreenPlayActivityTest {

    @Test
    public void fullScreenPlaysTheChannelInPortrait() throws Exception {
        List<OSCVGCameraPlayResource> cameras = new ArrayList<>();
        OSVPVideoActivity player = PlayerStart.liveOf(cameras, "Front door");

        // the live view's full-screen button (OSVPFullscreenPortView) hands the channel over and starts the full screen
        player.findViewById(R.id.fullscreen_iv).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(OSVPFullscreenPlayActivity.class.getName(), intent.getComponent().getClassName());
        OSVPFullscreenPlayActivity fullscreen = Robolectric.buildActivity(OSVPFullscreenPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPFullscreenPlayFragment play = PlayerStart.find(fullscreen.getSupportFragmentManager(), OSVPFullscreenPlayFragment.class);
        assertNotNull(play);
        assertEquals(cameras, play.getAllPlaySource());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fullscreen.getRequestedOrientation());
        assertTrue(!fullscreen.isFinishing());

        // recreated (e.g. on a configuration change), the full screen keeps the live view's components it shares
        assertTrue(!OSVPFullscreenPlayActivity.Companion.getComponents().isEmpty());
        fullscreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!OSVPFullscreenPlayActivity.Companion.getComponents().isEmpty());
    }
}
