/*
 * Switches a playback player's portrait panel to the record list with the panel's type switch,
 * then finds the list fragment in the activity's fragment manager. It checks that the list's
 * RecyclerView uses a three-span GridLayoutManager, has an adapter, and hides the edit icon.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The record list behind the playback panel's view switch lays its cards out in a three-column grid, with no edit entry for a channel without the record-edit device info. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackRecordListFragmentTest {

    @Test
    public void viewSwitchShowsTheCardGrid() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        assertNotNull(panel);
        panel.requireView().findViewById(R.id.panel_type_switch_iv).performClick();
        // The list fragment is looked up only after the main looper idles, so transactions posted
        // by the switch click have run.
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPlaybackRecordListFragment list = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackRecordListFragment.class);
        assertNotNull(list);
        RecyclerView grid = list.requireView().findViewById(R.id.record_segment_list);
        // The cast assumes a GridLayoutManager; any other layout manager fails the test with a
        // ClassCastException rather than an assertion error.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(grid.getAdapter());
        assertEquals(View.GONE, list.requireView().findViewById(R.id.edit_iv).getVisibility());
    }
}
