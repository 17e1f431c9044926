package hik.common.os.videoplayer.view.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarLandFragment;

/** In landscape live view, the quality button opens the side quality panel (offline the channel's quality list is not loaded: no option). */
@RunWith(RobolectricTestRunner.class)
public class OSVPQualityLandFragmentTest {

    @Test
    public void qualityButtonOpensTheSidePanel() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(256, "Front door");

        // the quality button's own click (the bar enables it once the channel's streams are known)
        OSVPMainToolbarLandFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarLandFragment.class);
        OSVPQualityComp quality = toolbar.getComponent().<OSVPQualityComp>getComponent(ComponentKey.QUALITY);
        quality.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPQualityLandFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPQualityLandFragment.class);
        assertNotNull(panel);
        assertEquals(0, ((ViewGroup) panel.requireView().findViewById(R.id.option_layout)).getChildCount());
        assertNull(PlayerStart.find(player.getSupportFragmentManager(), OSVPQualityPortFragment.class));
    }
}
