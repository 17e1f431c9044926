/*
 * Starts a player for a clicked channel, clicks the PTZ component's button and finds the portrait
 * PTZ page. It checks that the page opened on the control tab, with the control tab button
 * disabled and the control fragment in the content container. It then reads the component's
 * current control as OSVPPtzControl, checks that PTZ is open, clicks close and checks that PTZ is
 * no longer open.
 */
package hik.common.os.videoplayer.view.ptz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;

/** The live view's PTZ button opens the portrait PTZ page on its control tab; the page's close ends PTZ. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortFragmentTest {

    @Test
    public void ptzButtonOpensControlTabAndCloseEndsPtz() throws Exception {
        OSVPVideoActivity player = PlayerStart.clickedChannel();

        // the PTZ button's own click (the toolbar enables it once the stream plays)
        OSVPMainToolbarPortFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPPtzComp ptz = toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPtzPortFragment page = PlayerStart.find(player.getSupportFragmentManager(), OSVPPtzPortFragment.class);
        assertNotNull(page);
        View view = page.requireView();
        // A disabled control_tab is taken here as the sign that the control tab is the one being
        // shown.
        assertFalse(view.findViewById(R.id.control_tab).isEnabled());
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout) instanceof OSVPPtzPortControlFragment);
        // The control is captured before the close click, so the same object can be checked once
        // the page is closed.
        OSVPPtzControl control = (OSVPPtzControl) ptz.getCurCompControl();
        assertTrue(control.isPTZOpen());
        view.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(control.isPTZOpen());
    }
}
