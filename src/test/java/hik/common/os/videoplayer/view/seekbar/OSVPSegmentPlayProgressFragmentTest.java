/*
 * Starts the player in playback, flips the portrait playback panel's type switch and checks that a
 * visible OSVPSegmentPlayProgressFragment appears where none existed before. It then puts a
 * current record segment into the shared OSVPPlaybackState, moves the segment seek bar and calls
 * onStopTrackingTouch directly. Finally it checks the play time the fragment writes back into that
 * same state object.
 */
package hik.common.os.videoplayer.view.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.state.OSVPPlaybackState;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentData;
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentItem;

/** Playback's panel-type switch turns the panel to the card view and shows the segment progress bar over the single window. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSegmentPlayProgressFragmentTest {

    @Test
    public void cardViewShowsTheSegmentProgress() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        // No segment progress fragment is attached before the switch, so the one found later is
        // the result of the click.
        assertNull(PlayerStart.find(player.getSupportFragmentManager(), OSVPSegmentPlayProgressFragment.class));
        View switchView = panel.requireView().findViewById(R.id.panel_type_switch_iv);
        switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch view turns selected once the panel is in the card view.
        assertTrue(switchView.isSelected());
        OSVPSegmentPlayProgressFragment progress = PlayerStart.find(player.getSupportFragmentManager(), OSVPSegmentPlayProgressFragment.class);
        assertNotNull(progress);
        assertTrue(progress.isVisible());

        // once the current segment changes, releasing the bar seeks from that segment's start (before the first start the time is kept as the play time)
        OSVPPlaybackState state = progress.getController().getPlaybackState();
        // The segment starts 3,723,000 ms (1 h 2 min 3 s) after the playback start time and lasts
        // 60,000 ms, so it lies wholly inside the played range.
        long start = state.getStartTime().getTimeInMillis() + 3_723_000L;
        state.setCurSegmentItem(new RecordSegmentItem(new RecordSegmentData("2", start, start + 60_000L, Collections.emptyList(), null)));
        state.setStartExecuted(false);
        SeekBar bar = progress.requireView().findViewById(R.id.eventplay_progress_seekbar);
        // SeekBar.setProgress from code does not fire the tracking callbacks, so the release is
        // delivered by calling onStopTrackingTouch by hand.
        bar.setProgress(10);
        progress.onStopTrackingTouch(bar);
        // Progress counts seconds from the segment start: 10 on the bar gives start + 10 × 1,000
        // ms = start + 10,000.
        assertEquals(start + 10_000L, state.getCurPlayTime());
    }
}
