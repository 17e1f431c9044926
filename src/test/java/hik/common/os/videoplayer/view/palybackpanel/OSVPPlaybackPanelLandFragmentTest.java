/*
 * Starts a landscape player and checks the landscape playback panel fragment: the rewind and
 * fast-forward groups must be visible and both day-arrow buttons GONE.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Turned to landscape, the playback view's landscape panel offers the 10-second rewind and fast-forward and, on a phone, no day arrows. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackPanelLandFragmentTest {

    @Test
    public void landscapePlaybackOffersRewindAndFastForward() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(4096, "Front door");

        OSVPPlaybackPanelLandFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelLandFragment.class);
        assertNotNull(panel);
        View view = panel.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_rewind).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_fast_forward).getVisibility());
        // Robolectric's default device has a normal-size screen, which is the phone case in which
        // both day arrows are expected hidden.
        assertEquals(View.GONE, view.findViewById(R.id.btn_date_pre).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_date_after).getVisibility());
    }
}
