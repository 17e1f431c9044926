/*
 * Checks that clicking the preset tab on the portrait PTZ page swaps a preset fragment into the
 * ptz_content_layout container. With no presets loaded, the fragment's list adapter must report a
 * single item and the one-click correction text must stay gone. The main looper is drained after
 * the click so the child fragment transaction has run before the container is searched.
 */
package hik.common.os.videoplayer.view.ptz.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortFragment;

/** On the portrait PTZ page, the preset tab shows the preset list; offline no preset is loaded, so it holds only its empty row and no one-click correction. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortPresetFragmentTest {

    @Test
    public void presetTabShowsTheEmptyPresetList() throws Exception {
        OSVPPtzPortFragment page = PlayerStart.ptzPage();

        assertNotNull(page);
        View tab = page.requireView().findViewById(R.id.preset_tab);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After its own click the preset tab must report disabled.
        assertFalse(tab.isEnabled());
        OSVPPtzPortPresetFragment presets = (OSVPPtzPortPresetFragment) page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(presets);
        RecyclerView list = presets.requireView().findViewById(R.id.preset_list_rv);
        // A count of 1, not 0: the adapter keeps a row even when the preset list is empty, so any
        // loaded preset would raise this count.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, presets.requireView().findViewById(R.id.tv_oncclick_correction).getVisibility());
    }
}
