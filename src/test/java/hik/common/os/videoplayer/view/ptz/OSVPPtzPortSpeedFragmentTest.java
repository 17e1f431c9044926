/*
 * Checks, under Robolectric, that the portrait PTZ page's speed tab loads a speed fragment into
 * the page's content container, with its slider starting at the speed held in OSVPSettingConfig.
 * It then checks that moving the slider writes the new value back to that same config. The page
 * comes from PlayerStart.ptzPage(), and every click is followed by draining the main looper so the
 * queued fragment work has run before anything is looked up.
 */
package hik.common.os.videoplayer.view.ptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.commonwidget.slider.Slider;
import hik.common.os.commonwidget.slider.SliderCore;
import hik.common.os.videoplayer.state.OSVPSettingConfig;

/** The PTZ page's speed tab starts the slider at the stored PTZ speed, and a new speed on the slider is stored for the next time. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortSpeedFragmentTest {

    @Test
    public void speedTabStoresTheSlidersSpeed() throws Exception {
        OSVPPtzPortFragment page = PlayerStart.ptzPage();

        page.requireView().findViewById(R.id.speed_tab).performClick();
        // Until the main looper is drained, the child fragment transaction queued by the tab click
        // has not run, and findFragmentById would return null.
        shadowOf(Looper.getMainLooper()).idle();
        OSVPPtzPortSpeedFragment speed = (OSVPPtzPortSpeedFragment)
                page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(speed);
        Slider bar = speed.requireView().findViewById(R.id.ptz_speed_bar);
        // The progress is read from the inner SliderCore, found by the widget library's own
        // seek_bar id, rather than from the Slider wrapper.
        SliderCore core = bar.findViewById(hik.common.os.commonwidget.R.id.seek_bar);
        assertEquals(OSVPSettingConfig.Companion.get(page.requireContext()).getPtzSpeed(), core.getProgress());
        // After setting 2 and draining the looper, the stored PTZ speed must read 2, so the
        // slider's change is saved once the queued work runs.
        bar.setProgress(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, OSVPSettingConfig.Companion.get(page.requireContext()).getPtzSpeed());
    }
}
