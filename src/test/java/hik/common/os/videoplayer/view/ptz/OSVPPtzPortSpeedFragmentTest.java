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
import hik.common.os.commonwidget.slider.Slider;
import hik.common.os.commonwidget.slider.SliderCore;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.state.OSVPSettingConfig;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;

/** The PTZ page's speed tab starts the slider at the stored PTZ speed, and a new speed on the slider is stored for the next time. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortSpeedFragmentTest {

    @Test
    public void speedTabStoresTheSlidersSpeed() throws Exception {
        OSVPVideoActivity player = PlayerStart.clickedChannel();

        // the PTZ button's own click (the toolbar enables it once the stream plays)
        OSVPMainToolbarPortFragment toolbar = find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPPtzComp ptz = (OSVPPtzComp) toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPtzPortFragment page = find(player.getSupportFragmentManager(), OSVPPtzPortFragment.class);
        page.requireView().findViewById(R.id.speed_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPPtzPortSpeedFragment speed = (OSVPPtzPortSpeedFragment)
                page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(speed);
        Slider bar = speed.requireView().findViewById(R.id.ptz_speed_bar);
        SliderCore core = bar.findViewById(hik.common.os.commonwidget.R.id.seek_bar);
        assertEquals(OSVPSettingConfig.Companion.get(player).getPtzSpeed(), core.getProgress());
        bar.setProgress(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, OSVPSettingConfig.Companion.get(player).getPtzSpeed());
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
