/*
 * In portrait playback, finds the speed component on the portrait toolbar by ComponentKey.SPEED
 * and invokes its button's click handler. The OSVPSpeedPortFragment that opens must list fourteen
 * option children, with 1X at index 6 disabled. Its cancel button must then remove the page.
 */
package hik.common.os.videoplayer.view.speed.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import hik.common.os.videoplayer.view.speed.OSVPSpeedComp;

/** Playback's speed button opens the portrait speed page with the seven SD-card speeds, the current 1X not selectable; cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSpeedPortFragmentTest {

    @Test
    public void speedButtonOpensTheSpeeds() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        // the speed button's own click (the toolbar shows it once the record plays)
        OSVPMainToolbarPortFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPSpeedComp speed = toolbar.getComponent().<OSVPSpeedComp>getComponent(ComponentKey.SPEED);
        // The click handler is invoked on the component's editable button itself, not by clicking
        // a toolbar view.
        speed.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPSpeedPortFragment page = PlayerStart.find(player.getSupportFragmentManager(), OSVPSpeedPortFragment.class);
        assertNotNull(page);
        ViewGroup options = page.requireView().findViewById(R.id.option_layout);
        // Seven speeds at two children each give 14, with the speed text on even indices: index 6
        // is the fourth speed, 1X.
        assertEquals(14, options.getChildCount());
        TextView normal = (TextView) options.getChildAt(6);
        assertEquals("1X", normal.getText().toString());
        // 1X is the speed playback starts with, so the current speed is shown but cannot be picked
        // again.
        assertFalse(normal.isEnabled());
        page.requireView().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel and a drained looper, the page must no longer be attached to the player's
        // fragment manager.
        assertNull(PlayerStart.find(player.getSupportFragmentManager(), OSVPSpeedPortFragment.class));
    }
}
