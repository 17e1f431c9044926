package hik.business.os.convergence.feature.device.play.add.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowAdapter;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Tapping the add sign of an empty window of the live view opens the channel picker page (with its channel list), and back hides it again. */
@RunWith(RobolectricTestRunner.class)
public class LogicalResourceFragmentV2Test {

    @Test
    public void anEmptyWindowOpensTheChannelPickerAndBackHidesIt() throws Exception {
        OSVPVideoActivity player = PlayerStart.liveOf(new ArrayList<>(), "Front door", "Garden");

        OSVPPlayFragment play = (OSVPPlayFragment) player.getSupportFragmentManager().getFragments().get(0);
        // the add sign of a window that holds no channel (two of the four)
        for (int i = 0; i < play.getWindowGroup().getChildCount(); i++) {
            if (play.getWindowGroup().getChildAt(i) instanceof OSVPPlayWindowAdapter.EmptyPlayWindow) {
                ((OSVPPlayWindowAdapter.EmptyPlayWindow) play.getWindowGroup().getChildAt(i)).getAddIv().performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        LogicalResourceFragmentV2 picker = PlayerStart.find(player.getSupportFragmentManager(), LogicalResourceFragmentV2.class);
        assertNotNull(picker);
        assertTrue(picker.isVisible());
        assertTrue(picker.getChildFragmentManager().getFragments().get(0) instanceof LogicalResourceFragment);
        player.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isVisible());
    }
}
