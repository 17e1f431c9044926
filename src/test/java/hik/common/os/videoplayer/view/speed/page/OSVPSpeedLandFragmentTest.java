/*
 * In landscape playback, finds the speed component on the landscape toolbar by ComponentKey.SPEED
 * and invokes its button's click handler. It then checks the OSVPSpeedLandFragment that opens:
 * option_layout must hold fourteen children, with the one at index 8 reading 2X. Clicking that 2X
 * entry must remove the panel again.
 */
package hik.common.os.videoplayer.view.speed.page;

import static org.junit.Assert.assertEquals;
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
import hik.common.os.videoplayer.view.speed.OSVPSpeedComp;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarLandFragment;

/** In landscape playback, the speed button opens the side speed panel with the seven SD-card speeds; picking 2X closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSpeedLandFragmentTest {

    @Test
    public void pickingASpeedClosesThePanel() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(4096, "Front door");

        // the speed button's own click (the toolbar shows it once the record plays)
        OSVPMainToolbarLandFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarLandFragment.class);
        OSVPSpeedComp speed = toolbar.getComponent().<OSVPSpeedComp>getComponent(ComponentKey.SPEED);
        // The handler is called on the component's editable button directly rather than through a
        // view click, so the button's place in the toolbar layout plays no part.
        speed.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPSpeedLandFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPSpeedLandFragment.class);
        assertNotNull(panel);
        ViewGroup options = panel.requireView().findViewById(R.id.option_layout);
        // Fourteen children for seven speeds gives two views per speed, with the speed texts at
        // even indices; 2X at index 8 is the fifth speed.
        assertEquals(14, options.getChildCount());
        TextView twice = (TextView) options.getChildAt(8);
        assertEquals("2X", twice.getText().toString());
        // Picking a speed closes the panel once the looper has run the queued removal, which the
        // next lookup confirms by returning null.
        twice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PlayerStart.find(player.getSupportFragmentManager(), OSVPSpeedLandFragment.class));
    }
}
