/*
 * Finds the portrait main toolbar of a live player and toggles its more panel. The panel starts
 * GONE, the more button shows it and hides itself, and hide_btn reverses both. Every check runs
 * straight after its click with no looper idle, so both visibility changes happen inside the click
 * handlers.
 */
package hik.common.os.videoplayer.view.maintoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The live view's portrait toolbar opens its panel of more buttons from the more button and folds it from hide. */
@RunWith(RobolectricTestRunner.class)
public class OSVPMainToolbarPortFragmentTest {

    @Test
    public void moreOpensTheButtonPanelAndHideFoldsIt() throws Exception {
        OSVPVideoActivity player = PlayerStart.live();

        OSVPMainToolbarPortFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        assertNotNull(toolbar);
        View view = toolbar.requireView();
        View more = view.findViewById(R.id.more_buttons_iv);
        View panel = view.findViewById(R.id.more_buttons_cl);
        assertEquals(View.GONE, panel.getVisibility());
        more.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The more button is hidden while the panel is open and comes back only through hide_btn.
        assertEquals(View.GONE, more.getVisibility());
        view.findViewById(R.id.hide_btn).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
    }
}
