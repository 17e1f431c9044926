package hik.common.os.videoplayer.view.ptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;

/** The PTZ page's control tab shows the zoom, focus, iris, auto-cruise and wiper controls that the channel supports, and no preset add or lock it lacks. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortControlFragmentTest {

    @Test
    public void controlTabShowsTheChannelsPtzControls() throws Exception {
        OSVPVideoActivity player = PlayerStart.clickedChannel();

        // the PTZ button's own click (the toolbar enables it once the stream plays)
        OSVPMainToolbarPortFragment toolbar = find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPPtzComp ptz = (OSVPPtzComp) toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPtzPortFragment page = find(player.getSupportFragmentManager(), OSVPPtzPortFragment.class);
        OSVPPtzPortControlFragment controls = (OSVPPtzPortControlFragment)
                page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(controls);
        View view = controls.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_zoom_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_focus_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_iris_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.video_ptz_auto_cruise_ll).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.video_ptz_wiper_ll).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.video_ptz_preset_add_ll).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.video_ptz_lock_ll).getVisibility());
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
