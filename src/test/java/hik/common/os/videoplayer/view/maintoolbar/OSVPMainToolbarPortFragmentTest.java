package hik.common.os.videoplayer.view.maintoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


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

        OSVPMainToolbarPortFragment toolbar = find(player.getSupportFragmentManager());
        assertNotNull(toolbar);
        View view = toolbar.requireView();
        View more = view.findViewById(R.id.more_buttons_iv);
        View panel = view.findViewById(R.id.more_buttons_cl);
        assertEquals(View.GONE, panel.getVisibility());
        more.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        view.findViewById(R.id.hide_btn).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    private static OSVPMainToolbarPortFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPMainToolbarPortFragment) return (OSVPMainToolbarPortFragment) f;
            OSVPMainToolbarPortFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
