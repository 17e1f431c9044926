/*
 * In landscape live view, locates the window-mode entry among the toolbar's more_button_rv rows
 * and clicks it to open OSVPSplitModeSelectLandDialog. It then picks the third of the dialog's
 * five options. OSVPPlayFragment's window group must then hold nine windows, and the dialog must
 * be gone. In both lists, rows are created and bound by hand through each adapter rather than
 * taken from laid-out child views.
 */
package hik.common.os.videoplayer.view.splitmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarLandFragment;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

/** In landscape, the toolbar's window-mode button opens the split-mode panel with the five live layouts; picking 9 lays out nine windows and closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSplitModeSelectLandDialogTest {

    @Test
    public void pickingNineLaysOutNineWindows() throws Exception {
        OSVPVideoActivity player = PlayerStart.landscape(256, "Front door");

        OSVPMainToolbarLandFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarLandFragment.class);
        RecyclerView bar = toolbar.requireView().findViewById(R.id.more_button_rv);
        View windowMode = null;
        // the bar's rows as its adapter binds them
        RecyclerView.Adapter adapter = bar.getAdapter();
        // Each position is bound and matched against getMoreCustomButtonList() at the same index,
        // which relies on the adapter and that list sharing one order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(bar, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Only the row whose button id is main_window_mode is kept. If none matches,
            // windowMode stays null and the click below throws NullPointerException.
            if ("main_window_mode".equals(toolbar.getMoreCustomButtonList().get(i).getButtonId())) windowMode = row.itemView.findViewById(R.id.button_icon_iv);
        }
        windowMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPSplitModeSelectLandDialog dialog = PlayerStart.find(player.getSupportFragmentManager(), OSVPSplitModeSelectLandDialog.class);
        assertNotNull(dialog);
        RecyclerView options = dialog.requireView().findViewById(R.id.option_list);
        RecyclerView.Adapter optionAdapter = options.getAdapter();
        assertEquals(5, optionAdapter.getItemCount());
        // Position 2 is the third of the five layouts; its bound label must read 9 before it is
        // clicked.
        RecyclerView.ViewHolder nine = optionAdapter.createViewHolder(options, optionAdapter.getItemViewType(2));
        optionAdapter.bindViewHolder(nine, 2);
        assertEquals("9", ((TextView) nine.itemView.findViewById(R.id.item_option_tv)).getText().toString());
        nine.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPPlayFragment play = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlayFragment.class);
        // Nine windows in the play fragment's group show that the pick took effect after the
        // looper ran.
        assertEquals(9, play.getWindowGroup().getWindowCount());
        assertNull(PlayerStart.find(player.getSupportFragmentManager(), OSVPSplitModeSelectLandDialog.class));
    }
}
