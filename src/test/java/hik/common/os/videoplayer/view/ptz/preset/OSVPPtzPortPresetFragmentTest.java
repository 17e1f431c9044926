package hik.common.os.videoplayer.view.ptz.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortFragment;

/** On the portrait PTZ page, the preset tab shows the preset list; offline no preset is loaded, so it holds only its empty row and no one-click correction. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortPresetFragmentTest {

    @Test
    public void presetTabShowsTheEmptyPresetList() throws Exception {
        OSVPVideoActivity player = PlayerStart.clickedChannel();

        // the PTZ button's own click (the toolbar enables it once the stream plays)
        OSVPMainToolbarPortFragment toolbar = find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPPtzComp ptz = (OSVPPtzComp) toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPtzPortFragment page = find(player.getSupportFragmentManager(), OSVPPtzPortFragment.class);
        assertNotNull(page);
        View tab = page.requireView().findViewById(R.id.preset_tab);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab.isEnabled());
        OSVPPtzPortPresetFragment presets = (OSVPPtzPortPresetFragment) page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(presets);
        RecyclerView list = presets.requireView().findViewById(R.id.preset_list_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, presets.requireView().findViewById(R.id.tv_oncclick_correction).getVisibility());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
