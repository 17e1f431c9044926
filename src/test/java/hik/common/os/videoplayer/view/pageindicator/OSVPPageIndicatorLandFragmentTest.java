/*
 * Starts a landscape player with five channel entries and checks the landscape page indicator
 * fragment. Its layout must be visible, and its PageIndicatorView must count two pages with page 0
 * selected.
 */
package hik.common.os.videoplayer.view.pageindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hik.common.os.pageindicatorview.PageIndicatorView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Turned to landscape with five channels, the live view's landscape page indicator shows two dots, the first selected. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPageIndicatorLandFragmentTest {

    @Test
    public void landscapeFiveChannelsShowTwoDots() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(256, new String[5]);

        OSVPPageIndicatorLandFragment indicator = PlayerStart.find(player.getSupportFragmentManager(), OSVPPageIndicatorLandFragment.class);
        assertNotNull(indicator);
        View view = indicator.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.indicatorLayout).getVisibility());
        PageIndicatorView dots = view.findViewById(R.id.window_group_piv);
        // Two dots for five entries means each page holds three or four of them, because ceil(5 /
        // p) is 2 only for p = 3 or p = 4.
        assertEquals(2, dots.getCount());
        assertEquals(0, dots.getSelection());
    }
}
