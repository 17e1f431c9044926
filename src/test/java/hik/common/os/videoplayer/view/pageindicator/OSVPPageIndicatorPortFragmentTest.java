/*
 * Starts a live player with five channel entries through liveOf and checks the portrait page
 * indicator. It must be visible, count two pages and select the first.
 */
package hik.common.os.videoplayer.view.pageindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hik.common.os.pageindicatorview.PageIndicatorView;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** With five channels on two pages of four windows the live view's portrait page indicator shows two dots, the first selected. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPageIndicatorPortFragmentTest {

    @Test
    public void fiveChannelsShowTwoDots() throws Exception {
        OSVPVideoActivity player = PlayerStart.liveOf(new ArrayList<>(), new String[5]);

        OSVPPageIndicatorPortFragment indicator = PlayerStart.find(player.getSupportFragmentManager(), OSVPPageIndicatorPortFragment.class);
        assertNotNull(indicator);
        View view = indicator.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.indicatorLayout).getVisibility());
        PageIndicatorView dots = view.findViewById(R.id.window_group_piv);
        // Five channels on pages of four windows put channels 1 to 4 on page 0 and channel 5 on
        // page 1, so ceil(5 / 4) = 2 dots.
        assertEquals(2, dots.getCount());
        assertEquals(0, dots.getSelection());
    }
}
