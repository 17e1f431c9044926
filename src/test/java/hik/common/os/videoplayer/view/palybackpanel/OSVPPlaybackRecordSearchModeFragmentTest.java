/*
 * Starts a playback player and checks the record filter fragment's first state. The type label
 * must read the localized "all" string, and the record type row must be neither selected nor
 * visible.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The playback panel's record filter bar starts on "All"; for a channel without the record-type filter ability its type row is hidden. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackRecordSearchModeFragmentTest {

    @Test
    public void filterStartsOnAllAndHidesTypeRow() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackRecordSearchModeFragment filter = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackRecordSearchModeFragment.class);
        assertNotNull(filter);
        View view = filter.requireView();
        TextView type = view.findViewById(R.id.record_type_tv);
        assertEquals(player.getString(R.string.hcc_all_name), type.getText().toString());
        // Selection and visibility are separate view states, and a GONE row can still be selected,
        // so both are asserted.
        assertFalse(view.findViewById(R.id.record_type_ll).isSelected());
        assertEquals(View.GONE, view.findViewById(R.id.record_type_ll).getVisibility());
    }
}
