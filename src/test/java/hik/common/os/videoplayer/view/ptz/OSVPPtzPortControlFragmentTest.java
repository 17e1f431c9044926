/*
 * Gets a portrait PTZ page from PlayerStart.ptzPage and finds the fragment shown in its
 * ptz_content_layout container. It checks which control groups are VISIBLE and which are GONE for
 * the channel that page was opened for.
 */
package hik.common.os.videoplayer.view.ptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;

/** The PTZ page's control tab shows the zoom, focus, iris, auto-cruise and wiper controls that the channel supports, and no preset add or lock it lacks. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortControlFragmentTest {

    @Test
    public void controlTabShowsTheChannelsPtzControls() throws Exception {
        OSVPPtzPortFragment page = PlayerStart.ptzPage();

        // findFragmentById on the page's child manager returns the fragment now in that container;
        // the cast fails if it is not the control fragment.
        OSVPPtzPortControlFragment controls = (OSVPPtzPortControlFragment)
                page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(controls);
        View view = controls.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_zoom_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_focus_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_iris_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.video_ptz_auto_cruise_ll).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.video_ptz_wiper_ll).getVisibility());
        // GONE rather than INVISIBLE, so the missing groups take no space in the layout.
        assertEquals(View.GONE, view.findViewById(R.id.video_ptz_preset_add_ll).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.video_ptz_lock_ll).getVisibility());
    }
}
