package hik.common.os.videoplayer.view.seekbar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;

/** Playback's panel-type switch turns the panel to the card view and shows the segment progress bar over the single window. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSegmentPlayProgressFragmentTest {

    @Test
    public void cardViewShowsTheSegmentProgress() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        assertNull(PlayerStart.find(player.getSupportFragmentManager(), OSVPSegmentPlayProgressFragment.class));
        View switchView = panel.requireView().findViewById(R.id.panel_type_switch_iv);
        switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(switchView.isSelected());
        OSVPSegmentPlayProgressFragment progress = PlayerStart.find(player.getSupportFragmentManager(), OSVPSegmentPlayProgressFragment.class);
        assertNotNull(progress);
        assertTrue(progress.isVisible());
    }
}
